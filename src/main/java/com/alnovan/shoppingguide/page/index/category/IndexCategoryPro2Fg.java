/*
 * Shows a two-pane category screen under a search bar: a vertical tab list of top-level categories
 * beside a vertical pager of sub-category pages. initViews inflates the layout and stores the tab
 * layout, pager and activity in static fields. initView then wires the listeners and calls
 * lazyLoad, which, once the fragment is prepared and visible, fills the search hint and starts
 * loadCategories if the pager has no adapter yet. loadCategories shows a skeleton, installs an
 * empty adapter and fetches the category list off the main thread. A result drives updateTabLayout
 * and refreshCategoryAdapter, a failure shows a reload panel that calls loadCategories again, and
 * onDestroyView cancels the request and clears the bound and static references.
 */
package com.alnovan.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.alnovan.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.alnovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.alnovan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.alnovan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.alnovan.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.alnovan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.alnovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.stat.event.data.EventStatUtil;
import com.alnovan.shoppingguide.util.stat.event.data.StatEventBuilder;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页-超级分类fg
 */

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    /**
     * Found by id in initViews rather than bound, and padded there by the status bar height so the
     * header starts below it.
     */
    LinearLayout topContainer;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * These are static, so they are shared by every instance of the fragment and reachable from
     * the static updateTabLayout and refreshCategoryAdapter. They are set in initViews and
     * loadCategories and set to null in onDestroyView.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static CategoryLevel2FgAdapter adapter;
    /**
     * Replaced on each showSkeleton; the previous screen is hidden before the new one is created.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
    static FragmentActivity activity;
    // The category request in flight; cancelled when the view goes
    private Disposable categoryRequest;

    //首页搜索框展示内容
    Goods_Search_Hot_New hotSearchKeyword;

    /**
     * 创建Fragment
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for any key code other than back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Sizes the two panes by layout weight and installs a new tab adapter built from tabList. The
     * loop stops at the first category with a non-empty image. The static tabLayout, viewPager and
     * activity must already be set, which holds between initViews and onDestroyView.
     */
    public static void updateTabLayout(List<CategoryLevel1> tabList) {
        boolean isImages = false;

        for (CategoryLevel1 categoryLevel1 : tabList) {
            if (!TextUtils.isEmpty(categoryLevel1.getImage())) {
                isImages = true;
                break;
            }
        }

        // For example, with three categories where only the second has an image, the loop ends
        // after two steps and the split is 0.3 for tabs and 0.7 for pages; with no images it is
        // 0.25 and 0.75.
        if (isImages) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }

        tabLayout.setTabHeight(ScreenUtil.dp2px(45.0));
        CategoryTabAdapter tabAdapter = new CategoryTabAdapter(activity, tabList);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * Hands the list to the adapter made by the latest loadCategories; does nothing when no
     * adapter exists, as after onDestroyView.
     */
    public static void refreshCategoryAdapter(List<CategoryLevel1> dataList) {
        if (adapter != null) adapter.setCategoryList(dataList);
    }

    /**
     * Lets the user open the system network settings from the error panel.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initView: the static tab layout, pager and activity must be set here because
        // bindTabListeners and loadCategories use them.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topContainer = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int topPadding = ScreenUtil.getStatusBarHeight();
        topContainer.setPadding(0, topPadding, 0, 0);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
    }

    @Override
    protected void initView() {
        // A tap records a click event, then opens search with a route tag built from the same
        // event position and name. It passes the keyword chosen in updateHotSearch, which is still
        // null if lazyLoad has not yet passed its checks.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计事件-点击超级分类搜索栏
                StatEventBuilder statEventBuilder = new StatEventBuilder();
                statEventBuilder.setEventType("click");
                statEventBuilder.setEventName("超级分类搜索");
                statEventBuilder.setEventPosition("超级分类");
                statEventBuilder.setEventMode("normal");
                EventStatUtil.onEvent(activity.getApplicationContext(), statEventBuilder.getEventType(), statEventBuilder.getEventName(), statEventBuilder.getEventPosition(), statEventBuilder.getEventMode(), statEventBuilder.getEventExtra());

                //携带TAG标记-超级分类跳转
                String tag = EventStatUtil.buildEventRoute(false, statEventBuilder.getEventPosition(), statEventBuilder.getEventName());
                SearchNavigator.startSearch(activity, "intent_search_from_normal_start", tag, hotSearchKeyword);
            }
        });

        bindTabListeners();
        bindNetSettingClick();
        // Loading needs both this flag and visibility. Calling lazyLoad here covers the case
        // where the fragment was already visible before its views existed.
        isPrepared = true;

        lazyLoad();
    }

    public void onPageStop() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Picks the search-bar hint from the shared hot search list. The last entry whose assign value
     * is 1 wins; with entries assigned 0, 1, 1, the third is chosen. If none matches, a newly
     * created keyword object is kept, and the default text is shown whenever the name is empty.
     * The whole step is skipped when tvSearch is null, as after unbind.
     */
    private void updateHotSearch() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotSearch : hotSearchList) {
                if (hotSearch.getAssign() == 1) {
                    hotSearchKeyword = hotSearch;
                }
            }

            String searchContent = hotSearchKeyword.getName();
            if (!TextUtils.isEmpty(searchContent)) {
                tvSearch.setText(searchContent);
            } else {
                tvSearch.setText("搜索");
            }
        }

    }

    /**
     * Keeps the tab list and pager in step both ways: selecting a tab moves the pager, and a page
     * change marks the matching tab.
     */
    private void bindTabListeners() {
        tabLayout.addOnTabChangeListener(new VerticalTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(CheckableFrameLayout view, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableFrameLayout view, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each call, including retries and onRefresh, builds a new adapter and replaces the old one.
     */
    private void loadCategories() {
        // The skeleton covers the category area while the real content stays invisible, so earlier
        // tabs and pages are hidden during the request.
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> tabList = new ArrayList<>();
        // A fresh empty adapter is installed before the request. This also makes
        // viewPager.getAdapter() non-null, so lazyLoad does not start a second load while this one
        // is pending.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), tabList, viewPager, "超级分类");
        viewPager.setAdapter(adapter);

        //设置pageMargin，同时设置颜色作为背景
        viewPager.setPageMargin(ScreenUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "list/cates");
        // The parameters are the route key r plus whatever buildParams adds. The call runs on the
        // io scheduler and its callbacks on the main thread, where the views are touched. The
        // Disposable is kept so onDestroyView can cancel it.
        categoryRequest = ApiClient.getService(ApiClient.BASE_URL).getCategoryList(RequestParamsUtil.buildParams(map, getActivity())).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        // On success the skeleton is hidden and the content shown, then both panes
                        // are filled from the same list, so tab positions and page positions refer
                        // to the same categories.
                        if (responseCategoryPro != null) {
                            List<CategoryLevel1> responseCategoryLevel1s = responseCategoryPro.getData();
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            updateTabLayout(responseCategoryLevel1s);
                            refreshCategoryAdapter(responseCategoryLevel1s);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error from the request or its handling leads to the reload panel;
                        // the throwable itself is only logged.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.logError("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Does nothing once the view is unbound. Each call gives the reload button a new listener in
     * place of the old one, and a click restarts the full load.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    private void showSkeleton() {
        // Hides any earlier skeleton first, so repeated loads such as retries do not leave an old
        // placeholder showing.
        hideSkeleton();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) skeletonScreen.hide();
    }

    @Override
    protected void lazyLoad() {
        // Runs only when both flags hold. The hot-search hint is refreshed on every such call, but
        // categories load only while the pager has no adapter, so becoming visible again does not
        // refetch. Exceptions from the load are logged rather than rethrown.
        if (isVisibleToUser && isPrepared) {
            updateHotSearch();
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.logError("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which the null checks in updateHotSearch
        // and showErrorView rely on. A pending category request would touch them, so it is cancelled.
        if (categoryRequest != null) categoryRequest.dispose();
        ButterKnife.unbind(this);
        // The static views, adapter and activity are released with the view.
        tabLayout = null;
        viewPager = null;
        adapter = null;
        activity = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible it is reported to page statistics under the category
        // page name.
        PageStatUtil.trackPage(getContext(), "超级分类");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_keyword:

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from scratch; unlike lazyLoad it does not check for an existing
        // adapter.
        loadCategories();
    }

}
