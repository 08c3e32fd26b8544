/*
 * Hosts the nine-yuan section of the home page. It inflates the layout, builds a tab strip inside
 * the indicator frame and passes its views to an IndexNinePresenter through the IndexNineView
 * getters. Loading, refreshing and opening pushed pages are left to that presenter. Several views
 * sit in static fields, set in initViews and initView and cleared in onDestroyView, so other
 * classes can reach them without the fragment. initViews must run before initView, because
 * initView uses rootView, swipeToLoadLayout and appBarLayout set there. Data loads only once the
 * page is both prepared and visible, and only while the pager still has no adapter.
 */
package com.alnovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.alnovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页-9块9
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexNineView {

    //刷新
    public static SwipeToLoadLayout swipeToLoadLayout;
    //列表
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * Starts empty; initView adds the tab strip layout to it and keeps the CustomTabLayout found
     * inside in customTabLayout.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Created in initPresenter; lazyLoad, onNewIntent and onRefresh all forward to it, so it must
     * exist before any of them runs.
     */
    private IndexNinePresenter presenter;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CustomTabLayout customTabLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static and assigned in initViews so outside code can reach them; readers must expect null
     * before that and after onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private LinearLayout linearTopBase;
    /**
     * Url taken from the last pushed intent; jumpPending is set and cleared inside the same
     * onNewIntent call, so it is true only while that call runs.
     */
    private String jumpPage = "";
    private boolean jumpPending = false;
    /**
     * Floating button views found in initView and exposed through the static getters below; each
     * is null before initView and after onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * Last offset the app bar listener reported: 0 when the bar is fully expanded, negative as it
     * collapses. It is static and onDestroyView does not reset it, so it keeps the last reported
     * value.
     */
    public static int verticalOffset = 0;

    /**
     * The tag goes into the arguments bundle under "tag", which the framework restores when it
     * recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return (fragment);
    }

    /**
     * Returns true for every key except Back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return (false);
        } else {
            return (true);
        }
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    /**
     * Needs tvNetErrorGoNetSetting bound, so it is called at the end of initView rather than
     * earlier.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears only the annotated fields. The static fields below are cleared by hand so
        // they stop holding the destroyed view tree and its context.
        ButterKnife.unbind(this);
        //释放静态持有的视图
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        PageStatUtil.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstVisible) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned rootView itself.
        this.rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        //状态栏高度作为顶部内边距
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        //填充
        linearTopBase.setPadding(0, statusBarHeight, 0, 0);

        // These statics must be set here, before initView, which registers listeners on
        // swipeToLoadLayout and appBarLayout.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {

        // Inflated with the frame as parent so its layout params apply, then added explicitly.
        // customTabLayout is looked up only after the add.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);

        customTabLayout.setTextSizes(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh stays off until the app bar listener reports. For example, offset -120 keeps it
        // off and offset 0 turns it on.
        swipeToLoadLayout.setRefreshEnabled(false);

        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The parameter shadows the static field, hence the class-qualified name.
                IndexNineNewFragment.verticalOffset = verticalOffset;
                //顶部完全展开时才允许下拉刷新
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be set before lazyLoad, whose guard requires it; otherwise this first
        // call would load nothing.
        isPrepared = true;
        lazyLoad();
        setNetSettingListener();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexNineView the presenter reads its views from.
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present; an intent missing either one is ignored apart from the log
        // lines.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            jumpPage = intentBean.getUrl();
            jumpPending = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
            if (jumpPending) {
                presenter.openJumpPage(jumpPage);
                jumpPending = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        //加载更新时加一个条件，如果数据已经缓存了就不需要刷新了
        try {
            // An existing adapter means the pager was already filled, so becoming visible again
            // does not reload. Any exception from the check or from loadData is caught and
            // dropped, leaving the page unloaded until lazyLoad runs again.
            if (isVisibleToUser && isPrepared && viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public Activity getCurrentActivity() {
        // Returns the activity field held by the base class.
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager() {
        // Child manager, so fragments added through it are owned by this fragment and follow its
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        // Returns the static field, which is null after onDestroyView.
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Can only fire while the app bar listener has refresh enabled, that is, while the bar is
        // fully expanded.
        presenter.refresh();
    }
}
