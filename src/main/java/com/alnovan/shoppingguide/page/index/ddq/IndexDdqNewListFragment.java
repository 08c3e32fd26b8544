/*
 * Shows the goods list for one round inside the host page's pager. newInstance stores the round
 * bean and page index as arguments, and createRootView reads them back. initView sets up the
 * recycler and hands data work to IndexDdqListPresenterImpl, which reaches the views through the
 * IndexDdqListView getters. The floating buttons, coordinator and app bar are not owned here:
 * those getters forward to IndexDdqNewFragment's static fields, so they are valid only while the
 * host's view exists. A touch listener on the refresh container expands a collapsed app bar on
 * downward drags and keeps pull-to-refresh disabled until the bar is fully open.
 */
package com.alnovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.model.RushBuyRoundBean;
import com.alnovan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.alnovan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.alnovan.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {


    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Together these three fields track the previous raw touch point within one gesture.
     * lastDownTime identifies the gesture, because every event of a gesture shares the same down
     * time.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    long lastDownTime = 0;
    private IndexDdqListPresenter presenter;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager layoutManager;
    /**
     * The empty bean is only a placeholder; createRootView replaces it with the argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;//场次标识(用于统计)
    private int pageIndex;//索引
    private int scrollPosition = 0;
    // 当前fragment是否可见：0-不可见，1-可见
    public static int visibleFlag = 0;

    /**
     * 新建
     *
     * @param roundBean 存放数据bean
     * @return the index child fragment
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        // The index is stored with putSerializable as a boxed Integer, which getInt reads back as
        // an int.
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the base class's view. ButterKnife.unbind in onDestroyView
        // clears them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // visibleFlag is static and shared by every round page, so it reflects whichever instance
        // paused or resumed last, not this page alone.
        visibleFlag = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Assumes the fragment was created through newInstance: missing arguments or a null bean
        // make these lines throw.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // isPrepared is set before lazyLoad so a page that is already visible loads here. The
        // refresh and touch listeners are attached only afterwards.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only ACTION_MOVE is handled, and returning false leaves the layout's own refresh
        // handling untouched. For example, a gesture's first move at raw y 500 resets the start
        // point, giving an offset of 0. A next move at y 512 gives +12. If the host offset is then
        // -80, the app bar is expanded and refresh is disabled; at 0, refresh is enabled. Zero or
        // upward offsets leave the refresh setting as it was.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen-relative, so they do not shift when the view itself
                // moves during the drag.
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:            //移动
                        if (event.getDownTime() != lastDownTime) {   //新手势：首次移动位置作为起点
                            lastDownTime = event.getDownTime();
                            lastTouchX = rawX;
                            lastTouchY = rawY;
                        }
                        int offsetX = rawX - lastTouchX;     //当前移动位置（x）减去之前位置（x）就是一次移动量
                        int offsetY = rawY - lastTouchY;     //当前移动位置（y）减去之前位置（y）就是一次移动量
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        if (offsetY > 0) {
                            // appbar未完全展开时先展开appbar，暂不允许下拉刷新
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                // Reads the host's static app bar directly, so this needs the host
                                // view to still exist.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page tracking starts only after the first load, and the arguments are re-read if the
        // bean was lost.
        if (hasLoadedOnce) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            // Concatenating with an empty string turns a null round label into the text "null"
            // instead of throwing.
            String secondName = "" + roundShow;

            PageStatUtil.trackPage(getPageName(), secondName);

            // pageIndex is zero-based but reported one-based, so the first round is sent as "1".
            String thirdName = "" + (pageIndex + 1);
            PageStatUtil.trackEvent(getPageName(), thirdName, "", roundShow, secondName);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {
            if (roundBean.getRound_show() != null) {

            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // The presenter is always told position 1 first. If there is no adapter yet, the list
            // is created and loaded with code 70004. Otherwise the first visible row is reported
            // instead, which overrides the 1.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001, not the 70004 used for the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTitle() {
        // This and the next two round text getters return null, so the presenter receives no
        // title, subtitle or tip from this page.
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public String getRoundTip() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }


    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Forwards to the host's static field, which is null before the host inflates its view and
        // after its onDestroyView.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
