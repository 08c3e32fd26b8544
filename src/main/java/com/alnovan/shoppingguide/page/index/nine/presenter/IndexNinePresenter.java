/*
 * Loads the 9.9 tab's index data in one request and spreads it over the screen. loadData (or
 * refresh) hides the error layout, wires the reload button and may show the loading layout, then
 * requests route nine/index on an IO thread and handles the answer on the main thread. showData
 * fills the horizontal navigation list through an adapter built once, and swaps the pager's
 * adapter for one with a goods fragment per category while keeping the current page. showError
 * logs the failure and shows the error layout. Both handlers stop the swipe refresh and change
 * nothing when the loading layout is null.
 */
package com.alnovan.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.nine.IndexNineView;
import com.alnovan.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.alnovan.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.alnovan.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.alnovan.shoppingguide.page.web.WebActivity;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The 9.9 tab: fetches its navigation entries, which fill the top list, and its categories, which
 * fill the tab strip and the pager (one goods page each).
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    /**
     * Built on the first successful answer and reused afterwards, so a refresh only swaps its
     * entries and the recycler's layout manager is set once.
     */
    private NineNavigationAdapter navigationAdapter;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /** Opens a push message's page in the web screen. */
    public void openJumpPage(String url) {
        WebActivity.open(view.getCurrentActivity(), url);
    }

    /** 70002: first load, with the loading layout; 70001: refresh. */
    public void loadData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Rewired on every load; the reload button always performs a first-type load (70002), so
        // it brings the loading layout back.
        view.getReloadButton().setOnClickListener(v -> loadData(70002));
        // Only the first-load type shows the loading layout; a refresh relies on the swipe
        // layout's own indicator, which both handlers stop.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/index");
        ApiClient.getService(ApiClient.BASE_URL)
                .getNineIndex(RequestParamsUtil.buildParams(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showData, this::showError);
    }

    public void refresh() {
        loadData(70001);
    }

    private void showData(BaseResult<NineIndexBean> result) {
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
            return;
        }
        // A null loading layout is taken to mean the view is torn down, so nothing else is
        // touched; a refused answer has already gone to showError, which makes the same check.
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (navigationAdapter == null) {
            navigationAdapter = new NineNavigationAdapter(view.getCurrentActivity());
            view.getNavigationRecycler().setLayoutManager(
                    new LinearLayoutManager(view.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false));
            view.getNavigationRecycler().setAdapter(navigationAdapter);
        }
        navigationAdapter.setEntries(result.getData().getNavigation());
        ViewPager viewPager = view.getViewPager();
        // The page index is read before the adapter is replaced, since a new adapter can move the
        // pager back to its first page. Restoring it without animation keeps a refresh on the same
        // category, e.g. page 3 stays page 3; if fewer categories come back, ViewPager clamps the
        // index to the last page.
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(new CategoryPagerAdapter(view.getPageFragmentManager(), result.getData().getCategories()));
        viewPager.setCurrentItem(current, false);
        // Bound after the adapter is set, so the tab titles come from the new categories' names.
        view.getTabLayout().setViewPager(viewPager);
    }

    private void showError(Throwable throwable) {
        LogUtil.logError("nine index: " + throwable);
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    /**
     * A state-saving pager adapter: fragments of pages out of reach can be destroyed with only
     * their state kept. It holds the category list it was given and indexes it by page position.
     */
    private static class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        private final List<NineIndexBean.Category> categories;

        CategoryPagerAdapter(FragmentManager manager, List<NineIndexBean.Category> categories) {
            super(manager);
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new goods list fragment keyed by its category's id; the fragment
            // manager may restore a page from saved state instead of calling this.
            return NineGoodsListFragment.newInstance(categories.get(position).getId());
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }
    }
}
