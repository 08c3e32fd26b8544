/*
 * Shows the home page's pick tab as a two-column staggered list inside a pull-to-refresh layout.
 * List loading and layout work are left to a HomePickPresenter, which reaches the views through
 * the HomePickView getters. Arguments set by newInstance are read in initView, and read again in
 * onVisible if pageId is still null; they feed the page and event statistics. ButterKnife binds
 * the annotated fields in onCreateView and clears them in onDestroyView. Several getters, and
 * onRefresh, go through static views and methods of IndexHomeNewFragment, so that parent fragment
 * also shapes what the presenter controls here.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.alnovan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.alnovan.shoppingguide.util.stat.event.data.EventStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页-精选 新版
 */
public class HomePickNewFragment
        extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {
    /*页码，代表是第几个单独页面容器加入首页*/
    private int pageIndex;
    /*页面id*/
    private String pageId;
    /*名称*/
    private String pageName;
    /*从上个页面传入的页面参数，代表与上个页面的关系*/
    private String pageFromStat = "";
    /*组装后的页面参数*/
    private String pageStatKey="";
    /*控制条件：是否需要在当前页面显示*/
    private boolean isShowTop = false;
    /*是否正在规定的刷新间隔时间类*/
    private boolean isOtherBuyTimerStarted = false;
    /*是否已经初始化数据*/
    private boolean isDataRequested = false;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    /*标题条容器*/
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    /*主列表容器*/
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    /*刷新控件*/
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /*错误提示容器*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /*跳转到系统网络设置*/
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /*错误页面刷新按钮*/
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /*列表布局管理器*/
    StaggeredGridLayoutManager layoutManager;
    /**
     * Static, so every instance shares one presenter. Each initPresenter call replaces it, and
     * onDestroy of any instance destroys the one currently stored.
     */
    private static HomePickPresenter presenter;


    /*首页固定标题头*/
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View  v_home_title_find;

    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View  v_home_title_picked;





    //创建页面实例
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /*网络错误提示跳到系统网络设置*/
    public void setNetErrorListener() {
        // Tapping the go-to-settings text opens the system network settings for the host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Inflates without attaching to the container, leaving the fragment framework to add rootView.
     */
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter pulls its views through the getters
        // below.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        //推送标识
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // An intent lacking either the INTENT_FROM_TYPE string or the intentBean extra is ignored.
        // Of the bean, only the url reaches the presenter; the type is just logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if ((intent_from_type == null) || (intentBean == null)) {
            return;
        }
        int jumpType = intentBean.getType();
        String jumpValue = intentBean.getUrl();
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
        // The url is stored in the presenter's static pushJumpValue before handlePushJump runs;
        // onRefresh resets it to the empty string.
        HomePickPresenter.pushJumpValue = jumpValue;
        presenter.handlePushJump(jumpValue);
    }

    protected void initView() {
        // Reads the page arguments back; getArguments must be non-null here, or this throws.
        this.pageName = this.getArguments().getString("page_name");
        this.pageId = this.getArguments().getString("page_id");
        this.pageIndex = this.getArguments().getInt("page_index", 1);
        this.pageFromStat = this.getArguments().getString("page_from_stat", "");
        // The stat key is built from the one-based position, so pageIndex 0 is passed as "1".
        this.pageStatKey= EventStatUtil.buildEventRoute(false, pageFromStat, "" + (this.pageIndex + 1));
        // Any exception from the stat call is swallowed, so a statistics failure doesn't stop the
        // list setup below.
        try {
            EventStatUtil.onEvent(this.getHostActivity().getApplicationContext(), "click", (this.pageIndex + 1) + "", this.pageFromStat, "normal", null);
        }catch (Exception e){
        }
        this.recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans; lazyLoad relies on this count when it sizes its array of first
        // visible positions.
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerNewsArrival.setLayoutManager(this.layoutManager);
        this.recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(this.getActivity().getApplicationContext(), 8));
        // isPrepared must be set before lazyLoad, which does nothing until both isPrepared and
        // isVisible are true. The refresh and error listeners are attached only after the first
        // load is started.
        this.isPrepared = true;
        this.lazyLoad();
        this.mSwipeToLoadLayout.setOnRefreshListener(this);
        this.setNetErrorListener();

    }

    /**
     * Resume and pause only log the two flags; neither changes any state.
     */
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + this.isShowTop + "_" + this.isOtherBuyTimerStarted);
    }

    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + this.isShowTop + "_" + this.isOtherBuyTimerStarted);
    }

    public void onDestroy() {
        // Destroys the shared static presenter before the base teardown.
        presenter.destroy();
        super.onDestroy();
    }

    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + this.isShowTop + "_" + this.isOtherBuyTimerStarted);
        // Nothing is recorded while mActivity is null, so becoming visible before attach sends no
        // statistics.
        if (this.mActivity != null) {
            this.isShowTop = true;
            // Arguments are re-read when pageId is still null, as when onVisible runs before
            // initView has filled the fields.
            if (this.pageId == null) {
                /*页面id为空时重新从参数读取页面信息*/
                this.pageName = this.getArguments().getString("page_name");
                this.pageId = this.getArguments().getString("page_id");
                this.pageIndex = this.getArguments().getInt("page_index", 1);
                this.pageFromStat = this.getArguments().getString("page_from_stat", "");
                this.pageStatKey= EventStatUtil.buildEventRoute(false, pageFromStat, "" + (this.pageIndex + 1));
            }
            // This call has no try around it, so its exceptions leave onVisible before the page
            // tracking below runs.
            EventStatUtil.onEvent(this.getHostActivity().getApplicationContext(), "click", (this.pageIndex + 1) + "", this.pageFromStat, "normal", null);
            PageStatUtil.trackPage(getContext(), pageName);
            // pageIndex is recorded zero-based here, while the event above uses pageIndex + 1.
            PageStatUtil.recordPageInfo(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + this.isShowTop + "_" + this.isOtherBuyTimerStarted);
        super.onInvisible();
        // Cleared here, so isShowTop is true only between onVisible or lazyLoad and the next
        // onInvisible.
        this.isShowTop = false;
        if ((this.hasLoadedOnce) && (this.mActivity != null)) {}
    }

    /**
     * Acts only when both visible and prepared. It always sends list position 1 first. If the list
     * has no adapter yet, it starts the first load. Otherwise it sends the second span's first
     * visible position. For example, spans starting at items 6 and 7 give positions {6, 7}, so 7
     * is sent after the earlier 1.
     */
    protected void lazyLoad() {
        if ((this.isVisible) && (this.isPrepared)) {
            presenter.updateListPosition(1);
            this.isOtherBuyTimerStarted = true;
            this.isDataRequested = true;
            this.isShowTop = true;
            if (this.recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // Length 2 matches the two spans, as findFirstVisibleItemPositions fills one entry
                // per span.
                int[] into = new int[2];
                int[] positions = layoutManager.findFirstVisibleItemPositions(into);
                presenter.updateListPosition(positions[1]);
            }
        }
    }

    /**
     * The page-change and item-click callbacks below do nothing in this fragment.
     */
    public void onPageScrolled(int arg0, float arg1, int arg2) { }

    public void onPageSelected(int arg0) {

    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public Activity getHostActivity() {
        // May be null before attach, as the check in onVisible shows.
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getAllBacBanner() {
        // Views from IndexHomeNewFragment's static getters belong to the parent home fragment;
        // this fragment only relays them to the presenter.
        return IndexHomeNewFragment.getAllBacBanner();
    }

    @Override
    public View getAllBacNor() {
        return IndexHomeNewFragment.getAllBacNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getHomePickBac() {
        return vHomePickBac;
    }


    @Override
    public View getListContainer() {
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads the parent's static navTopOpen flag directly.
        return IndexHomeNewFragment.navTopOpen;
    }


    @Override
    public LinearLayout getDragFloatAd() {
        return IndexHomeNewFragment.getDragFloatAd();
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexHomeNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexHomeNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public RelativeLayout getRelativeTitleFind() {
        // The find and picked title views come from this fragment's own layout, unlike the
        // floating views above, which come from the parent.
        return relative_home_title_find;
    }

    @Override
    public TextView getTvTitleFind() {
        return tv_home_title_find;
    }

    @Override
    public View getViewTitleFind() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getRelativeTitlePicked() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTvTitlePicked() {
        return tv_home_title_picked;
    }

    @Override
    public View getViewTitlePicked() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        // Null until initView creates it.
        return layoutManager;
    }

    /*刷新列表*/
    @Override
    public void onRefresh() {
        // First the parent reloads. Then pushJumpValue is cleared, so the reload isn't tied to an
        // earlier push url. Then the list reloads and the host activity refreshes. The cast
        // requires the host to be an IndexActivity; any other host throws ClassCastException.
        IndexHomeNewFragment.reloadData();
        HomePickPresenter.pushJumpValue = "";
        presenter.loadData();
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.onHomeRefresh();
        indexActivity.refreshIndexData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view; ButterKnife.bind then fills the @Bind fields
        // through HomePickNewFragment$$ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every bound field, so code using them after
        // onDestroyView gets null.
        ButterKnife.unbind(this);
    }
}
