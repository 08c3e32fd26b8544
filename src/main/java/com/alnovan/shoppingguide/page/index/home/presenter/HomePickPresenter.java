/*
 * Fills the pick page. The first loadData builds the grid adapter and hooks the float button views
 * to the list. Every call, including later refreshes, requests the picked goods and hands them to
 * the adapter. Requests go into a CompositeDisposable that destroy clears, so replies arriving
 * after teardown are dropped. updateListPosition re-points the float button at this list when the
 * page comes into view.
 */
package com.alnovan.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.home.HomePickView;
import com.alnovan.shoppingguide.page.web.WebActivity;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home's pick page: the picked goods from the server in the two-column list, with the home's
 * float button; a pushed url opens in the web screen.
 */
public class HomePickPresenter {

    /** The url of the push being handled; cleared by a refresh. */
    public static String pushJumpValue = "";

    private final HomePickView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    private GoodsListAdapter adapter;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadData() {
        // Built once; later loads reuse the adapter and scroll listener, so repeated refreshes
        // never stack listeners.
        if (adapter == null) {
            adapter = new GoodsListAdapter(view.getHostActivity(), R.layout.item_goods_grid);
            view.getRecyclerView().setAdapter(adapter);
            view.getRecyclerView().addOnScrollListener(new FloatButtonScrollListener(view.getRecyclerView(),
                    view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getFloatNumCurrent(),
                    view.getFloatNumTotal(), view.getLinearFloatBtnToTop()));
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/pick");
        requests.add(ApiClient.getService(ApiClient.BASE_URL)
                .getHomePickGoods(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The refresh spinner is stopped on both paths before anything else.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    if (!result.isSuccess()) {
                        // Routed to the error callback, which logs the message and shows the
                        // failure toast.
                        throw new IllegalStateException(result.getMsg());
                    }
                    adapter.setGoods(result.getData().getList());
                }, throwable -> {
                    LogUtil.logError("home pick: " + throwable);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    Toast.makeText(view.getHostActivity(), "网络不给力，加载失败", Toast.LENGTH_SHORT).show();
                }));
    }

    /** The page is shown at {@code position}: the home's float button serves this list again. */
    public void updateListPosition(int position) {
        final RecyclerView list = view.getRecyclerView();
        view.getFloatNumCurrent().setText(String.valueOf(position));
        // The button shows only when the list is scrolled past its top and the category drop-down
        // is closed.
        boolean scrolled = list.computeVerticalScrollOffset() > 0;
        view.getRelativeFloatBtn().setVisibility(scrolled && !view.isCategoryOpen() ? View.VISIBLE : View.GONE);
        // Replaces any earlier click listener; a tap jumps to the first item and hides the button.
        view.getRelativeFloatBtn().setOnClickListener(v -> {
            list.scrollToPosition(0);
            v.setVisibility(View.GONE);
        });
    }

    public void handlePushJump(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebActivity.open(view.getHostActivity(), url);
        }
    }

    public void destroy() {
        // clear disposes pending requests but leaves the composite usable, so a loadData after
        // destroy can still add new ones.
        requests.clear();
    }
}
