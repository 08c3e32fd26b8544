/*
 * Shows one ranking category of the snap-up list: the first three goods as a header row, then one
 * row per remaining good. The fragment reads its page id and index from arguments in initViews,
 * builds stat routes, wires the adapter, and then calls lazyLoad, which asks the presenter for
 * data only once the page is both prepared and visible. The presenter answers through showLoading,
 * showSnapUpList, hideLoading or onError, which switch between the skeleton, content, empty and
 * error states of loadStatusView. Scrolling reports goods exposure through the host
 * SnapUpActivity, which must be the attached context.
 */
package com.alnovan.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.model.IntentGoodsDetailBean;
import com.alnovan.shoppingguide.model.SnapUpListMultiItemPhp;
import com.alnovan.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.alnovan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.alnovan.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.alnovan.shoppingguide.util.ExposureTracker;
import com.alnovan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.alnovan.shoppingguide.util.stat.event.data.EventStatUtil;
import com.alnovan.shoppingguide.util.stat.event.data.StatEventBuilder;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：疯抢榜商品列表
 */
public class SnapUpListFragment extends BaseMvpLazyFragment
    implements SnapUpListContract.SnapUpListView {

  /**
   * Filled in by SnapUpListFragment$$ViewBinder; the recycler is the swipe_target child that
   * SwipeToLoadLayout scrolls.
   */
  @Bind(R.id.load_status_view) LoadStatusView loadStatusView;
  @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
  @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;

  private SnapUpListMultiAdapter adapter;
  /**
   * Replaced with a new list on every showSnapUpList; lazyLoad only fetches while it is empty, so
   * a page that has shown data is not reloaded when it becomes visible again.
   */
  private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
  /**
   * pageId defaults to -1 when absent and is sent to the presenter as a string; pageIndex picks
   * the category label.
   */
  private int pageId, pageIndex;
  private String pageName, sourceRoute, eventRoute;

  private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;

  // 列表最后加载数(加载到底后开始上报)
  private int loadedCount = 0;

  protected MvpPresenter buildPresenter() {
    return createPresenter();
  }

  /**
   * Each page gets its own fragment whose arguments carry the page id, name, index and the stat
   * source route read back in initViews.
   */
  public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex,
      String from) {
    Bundle b = new Bundle();
    b.putInt("page_id", pageId);
    b.putString("page_name", pageName);
    b.putInt("page_index", pageIndex);
    b.putSerializable("page_from_stat", from);

    SnapUpListFragment fragment = new SnapUpListFragment();
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * Both onAttach overloads cast the host to SnapUpActivity, so attaching to any other activity
   * throws ClassCastException.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    activity = (SnapUpActivity) context;
  }

  private SnapUpActivity activity;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = (SnapUpActivity) activity;
  }

  /**
   * Nulled so the retry handlers and lazyLoad skip the presenter call once the fragment has no
   * host.
   */
  @Override public void onDetach() {
    super.onDetach();
    activity = null;
  }

  protected SnapUpListPresenter createPresenter() {
    return new SnapUpListPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_snap_up_list;
  }

  /**
   * Reads arguments and builds the routes; for pageIndex 0, categoryName becomes "疯抢榜分类1" and
   * eventRoute is the source route extended by that label.
   */
  @Override protected void initViews(View view) {
    pageId = getArguments().getInt("page_id", -1);
    pageName = getArguments().getString("page_name");
    pageIndex = getArguments().getInt("page_index", 1);
    String from = EventStatUtil.buildEventRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
    categoryName = "疯抢榜分类" + (pageIndex + 1);
    sourceRoute = from;
    eventRoute = EventStatUtil.buildEventRoute(false, from, categoryName);

    // Pull-to-refresh is off; the only ways to reload are the retry handlers and lazyLoad.
    swipeToLoadLayout.setRefreshEnabled(false);
    loadStatusView.setRetryClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (activity != null) {
          ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(),
              "" + pageId);
        }
      }
    });
    recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(),
        LinearLayoutManager.VERTICAL, false));
    adapter = new SnapUpListMultiAdapter(items, pageId);
    // Header taps carry no rank in position, so ranks 1–3 come from the header's goods by index
    // 0–2; list rows start after the header at position 0, so position 1 maps to rank 4 (1 + 3).
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.linear_snap_up_item_base:
            // 跳转商品详情
            openGoodsDetail(position + 3,
                SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
            break;
          case R.id.relative_rank_1_base:
            // 跳转商品详情
            openGoodsDetail(1,
                SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData()
                    .get(0));
            break;
          case R.id.relative_rank_2_base:
            // 跳转商品详情
            openGoodsDetail(2,
                SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData()
                    .get(1));
            break;
          case R.id.relative_rank_3_base:
            // 跳转商品详情
            openGoodsDetail(3,
                SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData()
                    .get(2));
            break;
        }
      }
    });

    // The adapter's retry control reloads the same category through the presenter, like the status
    // view's retry click.
    adapter.setOnLoadRetryListener(() -> {
      if (activity != null) {
        ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(),
            "" + pageId);
      }
    });
    // The whole ranking arrives in one response and showSnapUpList ends loading with loadMoreEnd,
    // so a load-more request has nothing to fetch.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
      }
    }, recyclerGoodsList);
    recyclerGoodsList.setAdapter(adapter);

    recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      // Every scroll passes the first visible position to trackExposure with a threshold of 10
      // loaded rows.
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first =
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        trackExposure(first, 10);
      }
    });

    isPrepared = true;
    //判断是否可以加载数据
    lazyLoad();
  }

  /**
   * Reports only when more than minLoaded rows are loaded, e.g. 12 rows with threshold 10 report
   * and 10 do not; records the visible goods against the host's stat page data, then uploads the
   * host's exposure list. Any exception is dropped so scrolling continues.
   */
  private void trackExposure(int first, int minLoaded) {
    try {
      //达到最小曝光商品总数上报
      if (loadedCount > minLoaded) {
        ExposureTracker.recordExposure(first, "" + loadedCount, minLoaded,
            activity.getStatPageType(), activity.getStatPageName(), activity.getStatPageId(),
            activity.getStatEventRoute(), recyclerGoodsList);
        ExposureTracker.uploadExposure(0, activity.getExposureGoodsList(),
            activity.getStatEventRoute());
      }
    } catch (Exception e) {
    }
  }

  private String categoryName;

  /**
   * 懒加载
   */
  @Override protected void lazyLoad() {
    // isPrepared turns true only at the end of initViews, so a visibility change before the views
    // exist cannot start a request.
    if (isVisibleToUser && isPrepared) {
      //数据为空,条件满足
      if (items == null || items.size() == 0) {
        if (activity != null) {
          ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(),
              "" + pageId);
        }
      }
    }
  }

  /**
   * 跳转至商品详情页
   *
   * @param position 位置
   * @param bean 商品bean
   */
  private void openGoodsDetail(int position, NormGoodsBean bean) {
    // Logs a click event with this category's eventRoute, then opens the detail page with the
    // good's id, image and title and the same route.
    IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
    intentGoodsDetailBean.setId(bean.getId());
    intentGoodsDetailBean.setImage(bean.getImage());
    intentGoodsDetailBean.setGoodsName(bean.getTitle());
    StatEventBuilder builder = new StatEventBuilder();
    builder.setEventName("");
    builder.setEventPosition(eventRoute);
    EventStatUtil.onEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(),
        builder.getEventPosition(), builder.getEventMode(), builder.getEventExtra());
    intentGoodsDetailBean.setEventRoute(eventRoute);
    GoodsDetailNavigator.open(getActivity(), intentGoodsDetailBean);
  }

  /**
   * 展示数据
   */
  @Override public void showSnapUpList(SnapUpListItemEntityPhp data) {
    // Rebuilds from scratch: the good list is split into a type-1 header holding the first three
    // goods plus the banner, deadline and server time, and a type-2 row for each remaining good.
    // For 10 goods that gives 1 header + 7 rows, so loadedCount is 8; with 3 or fewer goods only
    // the header exists and loadedCount is 1.
    items = new ArrayList<>();
    loadedCount = 0;
    if (data != null) {
      SnapUpListItemEntityPhp item = new SnapUpListItemEntityPhp();
      item.setBanner(data.getBanner());
      item.setDeadline(data.getDeadline());
      item.setServer_time(data.getServer_time());

      List<NormGoodsBean> rankData = data.getData();
      if (rankData != null && rankData.size() > 0) {
        List<NormGoodsBean> topGoods = new ArrayList<>();
        int size = rankData.size();
        if (size > 3) {
          // 取前3个为"topSnap"
          SnapUpListMultiItemPhp rank = new SnapUpListMultiItemPhp(1);
          for (int i = 0; i < 3; i++) {
            topGoods.add(rankData.get(i));
          }
          item.setData(topGoods);
          rank.setRankTopSnap(item);
          items.add(rank);
          for (int i = 3; i < size; i++) {
            SnapUpListMultiItemPhp rank2 = new SnapUpListMultiItemPhp(2);
            rank2.setRankListSnap(rankData.get(i));
            items.add(rank2);
          }
          adapter.setNewData(items);
          adapter.loadMoreEnd("没有更多宝贝了");
          loadedCount = items.size();
        } else {
          SnapUpListMultiItemPhp rank = new SnapUpListMultiItemPhp(1);
          for (NormGoodsBean goodsBean : rankData) {
            topGoods.add(goodsBean);
          }
          item.setData(topGoods);
          rank.setRankTopSnap(item);
          items.add(rank);
          adapter.setNewData(items);
          adapter.loadMoreEnd("没有更多宝贝了");
          loadedCount = items.size();
        }
      } else {
        // Null data and an empty good list both end in the empty state, and the adapter keeps
        // whatever it showed before.
        loadStatusView.showEmpty();
      }
    } else {
      loadStatusView.showEmpty();
    }
  }

  /**
   * Content is shown first so the skeleton can be laid over loadStatusView while the request runs.
   */
  @Override public void showLoading(String from) {
    loadStatusView.showContent();
    // 骨架屏
    skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(loadStatusView)
        .load(R.layout.view_layout_skeleton_snap_up)
        .shimmer(false)
        .show();
  }

  /**
   * Does nothing if showLoading never ran, leaving the current status view state alone.
   */
  @Override public void hideLoading() {
    if (skeletonScreen != null) {
      loadStatusView.showContent();
      // 骨架屏
      skeletonScreen.hide();
    }
  }

  /**
   * Hides the skeleton before showing the error state, whose retry click calls the presenter
   * again.
   */
  @Override public void onError(Throwable throwable) {
    super.onError(throwable);
    hideLoading();
    loadStatusView.showError();
  }
}
