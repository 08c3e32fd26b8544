/*
 * Drives the home tab. loadData clears the error layout, starts the hot-word request and fetches
 * the home tab list. On success, showTabs turns each tab into a page fragment with its title at
 * the same index, then binds a fresh pager adapter and the tab strip to those two lists. The hot
 * words sit in a static list that every instance shares. The most recently constructed holder is
 * kept statically, so the static loadHotWords can refresh that holder's search hint when new words
 * arrive.
 */
package com.alnovan.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.alnovan.shoppingguide.page.index.home.HomePickNewFragment;
import com.alnovan.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.alnovan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.alnovan.shoppingguide.page.index.home.IndexHomeView;
import com.alnovan.shoppingguide.page.web.WebActivity;
import com.alnovan.shoppingguide.push.tag.PushTagManager;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's presenter: its pages from the server's home tabs (the pick page, a page per
 * category, a web page per column) in the pager, the tab strip and the category grid; the hot search
 * words, shared with the other tabs, and the recommended one in the search bar.
 */
public class HomeDataHolder {

    /** The hot search words; {@code assign == 1} marks the recommended one. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /**
     * The last holder constructed; it is overwritten by each new holder and never cleared, and the
     * static loadHotWords reaches the screen only through it.
     */
    private static HomeDataHolder current;

    private final IndexHomeView view;
    /**
     * Pages and tab titles stay index-aligned: a title is added only after its page, and a tab of
     * unknown type adds neither.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * The tab list last shown, null until the first successful load; an equal reply leaves the
     * pager untouched.
     */
    private List<Map<String, String>> tabs;

    public HomeDataHolder(IndexHomeView view) {
        this.view = view;
        current = this;
    }

    /** Loads the home tabs (a failure shows the error layout) and the hot search words. */
    public void loadData() {
        // Hidden before every load, so a retry from the error button starts from the normal
        // layout; the failure callback shows it again.
        view.getErrorReloadView().setVisibility(View.GONE);
        // Hot words are reloaded on every home load, retries included.
        loadHotWords(view.getHostActivity());
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/tabs");
        ApiClient.getService(ApiClient.BASE_URL).getHomeTabs(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null error view is taken to mean the screen went away while the request
                    // ran, so the result is dropped.
                    if (view.getErrorReloadView() == null) {
                        return; // the screen is gone
                    }
                    if (!result.isSuccess()) {
                        // Thrown inside the success callback, so RxJava hands it to the error
                        // callback below, which logs the message and shows the error layout.
                        throw new IllegalStateException(result.getMsg());
                    }
                    showTabs(result.getData());
                }, throwable -> {
                    LogUtil.logError("home tabs: " + throwable);
                    if (view.getErrorReloadView() == null) {
                        return; // the screen is gone
                    }
                    view.getErrorReloadView().setVisibility(View.VISIBLE);
                });
    }

    private void showTabs(List<Map<String, String>> list) {
        // Set before the equality check, so even an unchanged reply marks the home as ready.
        IndexHomeNewFragment.homeReady = true;
        // List.equals compares the maps entry by entry, so a reload with identical tabs keeps the
        // current adapter and page fragments.
        if (list.equals(tabs)) {
            return;
        }
        tabs = list;
        pages.clear();
        titles.clear();
        for (Map<String, String> tab : list) {
            String name = tab.get("name");
            // Read before the add, so it is the position the new page will get; with tabs [pick,
            // unknown, web] the web page gets index 1.
            int index = pages.size();
            // String.valueOf turns a missing type into the text "null", which falls to default
            // instead of throwing in the string switch.
            switch (String.valueOf(tab.get("type"))) {
                case "pick":
                    pages.add(HomePickNewFragment.newInstance(name, tab.get("id"), index, ""));
                    break;
                case "category":
                    // Integer.parseInt throws on a missing or non-numeric id; inside the
                    // subscriber that ends in the error layout.
                    pages.add(HomeCategoryNewFragment.newInstance(name, Integer.parseInt(tab.get("id")), index, ""));
                    break;
                case "web":
                    pages.add(HomeWebColumnFragment.newInstance(name, tab.get("url"), index));
                    break;
                default:
                    // Skips titles.add as well, which keeps titles aligned with pages.
                    continue;
            }
            titles.add(name);
        }
        // The adapter reads pages and titles by reference. showTabs refills them only just before
        // setting a new adapter like this one.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Rebinds the strip so it takes the new adapter's page count and titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /** Loads the hot search words and shows the recommended one in the home's search bar. */
    public static void loadHotWords(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/hot_words");
        ApiClient.getService(ApiClient.BASE_URL).getHotWords(RequestParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Replaces the shared list wholesale rather than merging; a failed or
                        // unsuccessful reply keeps the old words.
                        hotSearchList = result.getData();
                        // Null until some holder is constructed; until then a reply only fills the
                        // list.
                        if (current != null) {
                            current.showSearchHint();
                        }
                    }
                }, throwable -> LogUtil.logError("hot words: " + throwable));
    }

    /**
     * Scans the whole list and keeps the last entry with assign 1. With none, or an empty list, it
     * returns a blank new Goods_Search_Hot_New, so callers never get null.
     */
    private Goods_Search_Hot_New recommendedWord() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New hot : hotSearchList) {
            if (hot.getAssign() == 1) {
                word = hot;
            }
        }
        return word;
    }

    private void showSearchHint() {
        // If the search bar view is absent, the hint is skipped.
        if (view.getSearchRecommend() != null) {
            view.getSearchRecommend().setText(recommendedWord().getName());
        }
    }

    public void initViews() {
        showSearchHint();
    }

    public void initEvents() {
        // The retry button reruns the whole loadData, including the hot words.
        view.getErrorReloadView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
    }

    public void initListeners() {
        view.getFloatCloseView().setOnClickListener(v -> IndexHomeNewFragment.getDragFloatAd().setVisibility(View.GONE));
    }

    /** The home is shown: pushes are tagged with its page tag. */
    public void onFragmentVisible() {
        PushTagManager.setTag(view.getFragment().getArguments().getString("tag"));
    }

    /** The hot words may have been reloaded while the home was hidden. */
    public void refreshOnVisible() {
        showSearchHint();
    }

    public void onFragmentInvisible() {
        PushTagManager.setTag("-1");
    }

    public void openWebPage(String url) {
        WebActivity.open(view.getHostActivity(), url);
    }

    /**
     * Indexes the same list the pager shows, so position must be below the current tab count.
     */
    public BaseFragment getPageFragment(int position) {
        return pages.get(position);
    }

    /** Fills the category grid with the titles of the pages. */
    public void loadCategoryGrid() {
        // The grid adapter holds the titles list itself, so it reflects whichever tab list
        // showTabs last built.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    public void openSearch() {
        // Passes the same recommended word that the search bar shows.
        SearchNavigator.startSearch(view.getHostActivity(), "intent_search_from_normal_start",
                view.getFragment().getArguments().getString("tag"), recommendedWord());
    }
}
