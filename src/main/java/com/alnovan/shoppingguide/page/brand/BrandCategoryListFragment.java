/*
 * Shows one brand category page: a header image loaded from a URL, a swipe-to-refresh list and a
 * network-error layout. newInstance packs the page settings into arguments. initView reads them,
 * loads the image, marks the view prepared and calls lazyLoad. lazyLoad starts
 * BrandCategoryPresenterImpl only while the page is visible and the list has no adapter. A
 * pull-down reloads through the same presenter, which reads settings and views back through the
 * BrandCategoryView getters.
 */
package com.alnovan.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.alnovan.shoppingguide.page.brand.presenter.BrandCategoryPresenterImpl;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.stat.event.data.EventStatUtil;

public class BrandCategoryListFragment extends BaseFragment
    implements OnRefreshListener, OnItemClickListener, BrandCategoryView {

  /**
   * Static, so every instance shares it. onResume sets it to 1 and onPause sets it to 0, so it
   * reflects whichever instance changed it last.
   */
  public static int visibleState = 0;

  @Bind(R.id.img_brand_bac)
  ImageView img_brand_bac;
  @Bind(R.id.recycler_brand_bac)
  RecyclerView recycler_brand_bac;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;

  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerList;
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;
  @Bind(R.id.layout_root1)
  FrameLayout rootLayout;

  private BrandCategoryPresenter presenter;
  /**
   * initView sets pageId to -1 and pageIndex to 1 when the arguments lack these keys.
   */
  private int pageId, pageIndex;
  private String pageName, strParam1, strParam2, statSource, pageUrl;
  private int refreshCount = 0;



  /**
   * The two string parameters and statSource are stored with putSerializable but read back with
   * getString. This works because the stored values are Strings, and a null value reads back as
   * null.
   */
  public static BrandCategoryListFragment newInstance(int pageId, String pageName, String strParams1, String strParams2, int pageIndex, String url, String statSource) {
    Bundle args = new Bundle();
    args.putInt("page_id", pageId);
    args.putString("page_name", pageName);
    args.putSerializable("PAGE_STR_PARAM1", strParams1);
    args.putSerializable("PAGE_STR_PARAM2", strParams2);
    args.putInt("page_index", pageIndex);
    args.putSerializable("page_from_stat", statSource);
    args.putString("page_url", url);
    BrandCategoryListFragment fragment = new BrandCategoryListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public void setNetSettingListener() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NetSettingUtil.openNetSetting(getActivity());
      }
    });
  }

  @Override
  protected void createRootView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
  }

  @Override
  protected void initView() {
    pageId = getArguments().getInt("page_id", -1);
    pageName = getArguments().getString("page_name");
    pageIndex = getArguments().getInt("page_index", 1);
    strParam1 = getArguments().getString("PAGE_STR_PARAM1");
    strParam2 = getArguments().getString("PAGE_STR_PARAM2");
    // The route ends with the one-based position as text: pageIndex 0 gives "1", and pageIndex 2
    // gives "3".
    statSource = EventStatUtil.buildEventRoute(false, getArguments().getString("page_from_stat"),
            (pageIndex + 1) + "");
    pageUrl = getArguments().getString("page_url");
    // The placeholder drawable shows until the image at pageUrl arrives. Glide.with(getActivity())
    // ties the request to the host activity's lifecycle.
    Glide.with(getActivity()).load(pageUrl).placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);

    // Must be set before lazyLoad, because lazyLoad does nothing until both isPrepared and
    // isVisible are true.
    isPrepared = true;
    lazyLoad();
    mSwipeToLoadLayout.setOnRefreshListener(this);
    setNetSettingListener();
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    if (hasLoadedOnce) {

      LogUtil.debug("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
      // Arguments may not be read yet when the page becomes visible first
      if (pageName == null) {
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        strParam1 = getArguments().getString("PAGE_STR_PARAM1");
        strParam2 = getArguments().getString("PAGE_STR_PARAM2");
        pageIndex = getArguments().getInt("page_index", 1);
      }
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (hasLoadedOnce) {
    }
  }

  @Override
  protected void lazyLoad() {
    LogUtil.debug("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisible);
    if (isVisible && isPrepared) {
      try {
        // Loads only while the list has no adapter, so once an adapter is set, later calls do not
        // reload. The mActivity check skips loading when there is no host.
        if (recyclerList.getAdapter() == null && mActivity != null) {
          presenter.init();
          // The first load passes 70004, while onRefresh passes 70001.
          presenter.loadData(70004);
        }
      } catch (Exception e) {

      }
    }
  }

  @Override
  public void initPresenter() {
    presenter = new BrandCategoryPresenterImpl(this);
  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onItemClick(int position) {
  }


  @Override
  public void onRefresh() {
    // SwipeToLoadLayout calls this on pull-down after initView registers it. It reloads without
    // the adapter check that lazyLoad applies.
    presenter.loadData(70001);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The root view comes from super.onCreateView. Binding against it here fills the @Bind fields.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinds after super.onDestroyView, which nulls every bound field so no view reference
    // outlives the view.
    ButterKnife.unbind(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    visibleState = 0;
  }

  @Override
  public void onResume() {
    super.onResume();
    visibleState = 1;
  }

  /**
   * The getters below give the presenter, which initPresenter builds with this fragment, its page
   * settings and views. The view getters return null after onDestroyView has unbound them.
   */
  @Override
  public Activity getHostActivity() {
    return mActivity;
  }

  @Override
  public BetterRecyclerView getRecyclerList() {
    return recyclerList;
  }

  @Override
  public int getPageId() {
    return pageId;
  }

  @Override
  public String getPageName() {
    return pageName;
  }

  @Override
  public String getStrParam1() {
    return strParam1;
  }

  @Override
  public String getStrParam2() {
    return strParam2;
  }

  @Override
  public String getStatSource() {
    return statSource;
  }

  @Override
  public ImageView getBrandImage() {
    return img_brand_bac;
  }

  @Override
  public RecyclerView getBrandRecycler() {
    return recycler_brand_bac;
  }

  @Override
  public SwipeToLoadLayout getRefreshLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public LinearLayout getErrorLayout() {
    return linearErrorReload;
  }

  @Override
  public Button getErrorReloadButton() {
    return btnErrorReload;
  }

  @Override
  public String getPageUrl() {
    return pageUrl;
  }

  @Override
  public FrameLayout getRootLayout() {
    return rootLayout;
  }
}
