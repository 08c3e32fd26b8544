/*
 * Runs the older home layout. initTabPager binds a pager adapter that reads the static
 * classifyList live. loadClassifyData fetches the categories; on success it replaces that list,
 * notifies the adapter and rebinds the tab strip. Failures, whether from the network or an
 * unsuccessful reply, show the error layout and arm its button to load again. Because the list is
 * static, every instance sees the same categories. initClassifyGrid copies the names at call time,
 * so the grid shows only what was loaded before it was built.
 */
package com.alnovan.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.model.db.Today_Classify;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.home.HomeViewProvider;
import com.alnovan.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The old home page: its categories from the server fill the tab strip, the pager (a goods page
 * each) and the drop-down grid; a failed load shows the error layout, whose button loads again.
 */
public class TodayClassifyPresenter {

    /** The categories in page order. */
    public static List<Today_Classify> classifyList = new ArrayList<>();

    private final HomeViewProvider view;

    public TodayClassifyPresenter(HomeViewProvider view) {
        this.view = view;
    }

    public void loadSearchHint() {
        view.getSearchDescText().setText("搜索商品");
    }

    public void loadClassifyData() {
        // Hidden first, so a retry from the error button starts from the normal layout.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "snapup/cates");
        ApiClient.getService(ApiClient.BASE_URL)
                .getTodayClassify(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showClassify, this::showError);
    }

    private void showClassify(BaseResult<List<Today_Classify>> result) {
        // An unsuccessful reply goes down the same path as a network failure.
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
        } else if (view.getErrorReloadLayout() != null) {
            classifyList = result.getData();
            // Needs initTabPager to have run first, otherwise the pager has no adapter to notify.
            view.getViewPager().getAdapter().notifyDataSetChanged();
            view.getTabLayout().setViewPager(view.getViewPager());
        }
    }

    private void showError(Throwable throwable) {
        LogUtil.logError("today classify: " + throwable);
        LinearLayout error = view.getErrorReloadLayout();
        if (error != null) {
            error.setVisibility(View.VISIBLE);
            // The listener is set again on each failure, replacing the previous one.
            error.findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadClassifyData());
        }
    }

    public void initTabPager() {
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets the home category-goods route and its category's cid; positions
                // follow classifyList order.
                return NineGoodsListFragment.newInstance("home/category_goods", classifyList.get(position).getCid());
            }

            @Override
            public int getCount() {
                return classifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifyList.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    public void initClassifyGrid() {
        // A snapshot of the names; later loads do not change this grid.
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : classifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(
                new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    public void goSearch() {
        // Uses a fixed tag and a blank search word, unlike HomeDataHolder.openSearch, which passes
        // the recommended word.
        SearchNavigator.startSearch(view.getHostActivity(), "intent_search_from_normal_start", "首页",
                new Goods_Search_Hot_New());
    }

    /** There is no ad service: the float ad stays hidden. */
    public void loadFloatAd() {
        view.getDragFloatView().setVisibility(View.GONE);
    }
}
