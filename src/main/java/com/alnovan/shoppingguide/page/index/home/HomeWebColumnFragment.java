/*
 * Shows a web page as a tab of the home page, inside a pull-to-refresh layout with loading and
 * network-error views. newInstance stores the name, url and index, but initView reads back only
 * the url. initView then wires refresh, initialises the presenter and triggers lazyLoad, which
 * loads the page the first time the tab is both visible and prepared. The WebColumnPresenter
 * drives loading through the HomeWebColumnView getters, and a pull to refresh reloads it.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.alnovan.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.alnovan.shoppingguide.page.index.home.view.ExtendedWebView;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;

/**
 * 首页网页栏目页面
 */
public class HomeWebColumnFragment
        extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, HomeWebColumnView {
    /**
     * Set by initPresenter; initView calls presenter.init, so initPresenter must have run by then.
     */
    private WebColumnPresenter presenter;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;


    private boolean isDataLoaded = false;

    String pageUrl;

    //创建页面实例
    public static HomeWebColumnFragment newInstance(String pageName, String pageUrl, int pageIndex) {
        Bundle args = new Bundle();
        // Concatenating with "" turns a null argument into the text "null", so a Bundle built here
        // never holds a null name or url.
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + pageUrl);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /*网络错误提示跳到系统网络设置*/
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Each pass of the visible-and-prepared check hides the parent's floating ad and float button.
     * Any exception there is swallowed, so loading still goes ahead.
     */
    protected void lazyLoad() {
        if ((this.isVisible) && (this.isPrepared)) {
            try {
                IndexHomeNewFragment.getDragFloatAd().setVisibility(View.GONE);
                IndexHomeNewFragment.getRelativeFloatBtn().setVisibility(View.GONE);
            }catch (Exception ex){

            }

            // isDataLoaded limits this path to one load per instance; later reloads come only from
            // onRefresh.
            if (!this.isDataLoaded) {
                presenter.loadData();
                this.isDataLoaded = true;
            }
        }
    }

    protected void onVisible() {
        super.onVisible();
    }

    protected void onInvisible() {
        super.onInvisible();
        if (this.hasLoadedOnce) {

        }
    }

    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        // An exception here, such as from a missing argument Bundle, is swallowed and leaves
        // pageUrl null for getPageUrl.
        try {
            this.pageUrl = this.getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception ex) {}
        this.mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        // INVISIBLE hides the back button while keeping its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);

        // Set before lazyLoad, so the first call that finds the tab visible can load.
        isPrepared = true;
        lazyLoad();
        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        this.presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) { }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) { }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Goes around isDataLoaded, so every pull reloads the page.
        this.presenter.loadData();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through HomeWebColumnFragment$$ViewBinder; onDestroyView later
        // nulls them via unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
