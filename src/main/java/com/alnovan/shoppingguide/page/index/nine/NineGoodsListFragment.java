/*
 * Shows one category's goods in a single-column list built in code. The first page loads once the
 * fragment is both prepared and visible. After that, reaching the bottom requests the next page
 * while fewer items are shown than the server's total. A loading flag keeps one request in flight,
 * and page advances only on success, so a failed page is asked for again on the next scroll. When
 * shown, it attaches a float-button listener bound to the static float views of whichever known
 * parent hosts it, and detaches it when hidden.
 */
package com.alnovan.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.home.IndexHomeFragment;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A goods page of a category pager: the goods of one category from a route that answers pages of
 * goods (by default the 9.9 pager's, those priced 9.9 or less), loaded when the page is first
 * shown, then page by page as the list reaches its end. The page shown drives the float button
 * of the screen that hosts it, where that screen has one.
 */
public class NineGoodsListFragment extends BaseFragment {

    private RecyclerView recyclerGoods;
    private GoodsListAdapter adapter;
    /**
     * The last page loaded successfully; 0 means nothing has loaded yet, which lazyLoad uses to
     * load only once.
     */
    private int page;
    /**
     * The total reported with the last page; it is 0 before the first, so the scroll listener asks
     * for nothing more until a page has arrived.
     */
    private int total;
    /**
     * True while a request is in flight; reset on both outcomes.
     */
    private boolean loading;
    private FloatButtonScrollListener floatListener;

    public static NineGoodsListFragment newInstance(String cid) {
        // Defaults to the 9.9 pager's "nine/goods" route.
        return newInstance("nine/goods", cid);
    }

    public static NineGoodsListFragment newInstance(String route, String cid) {
        Bundle args = new Bundle();
        args.putString("route", route);
        args.putString("cid", cid);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerGoods = new RecyclerView(inflater.getContext());
        // The list itself is the whole root view.
        rootView = recyclerGoods;
    }

    @Override
    protected void initView() {
        adapter = new GoodsListAdapter(mActivity, R.layout.item_goods_list);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerGoods.setAdapter(adapter);
        recyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Bottom reached with more to fetch: with 20 items shown of a total of 45 it loads
                // page + 1, and at 45 of 45 it stops. Repeated scroll events while a request runs
                // are absorbed by the loading flag.
                if (!recyclerView.canScrollVertically(1) && adapter.getItemCount() < total) {
                    load(page + 1);
                }
            }
        });
        isPrepared = true;
        // Covers a fragment that was already visible before its views were ready.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The page == 0 guard means only the first page is loaded here; later pages come from
        // scrolling.
        if (isVisible && isPrepared && page == 0) {
            load(1);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Drops the listener from the previous showing, so repeated visibility changes never stack
        // listeners.
        recyclerGoods.removeOnScrollListener(floatListener);
        Fragment host = getParentFragment();
        if (host instanceof IndexNineNewFragment) {
            floatListener = new FloatButtonScrollListener(recyclerGoods, IndexNineNewFragment.getRelativeFloatBtn(),
                    IndexNineNewFragment.getLinearFloatBtnNum(), IndexNineNewFragment.getTvFloatBtnNumCurrent(),
                    IndexNineNewFragment.getTvFloatBtnNumTotal(), IndexNineNewFragment.getLinearFloatBtnToTop());
        } else if (host instanceof IndexHomeFragment) {
            floatListener = new FloatButtonScrollListener(recyclerGoods, IndexHomeFragment.getRelativeFloatBtn(),
                    IndexHomeFragment.getLinearFloatBtnNum(), IndexHomeFragment.getCurrentNumText(),
                    IndexHomeFragment.getTotalNumText(), IndexHomeFragment.getLinearFloatBtnToTop());
        } else {
            // Under any other parent no float listener is attached, and the old one stays removed.
            return;
        }
        recyclerGoods.addOnScrollListener(floatListener);
        // Calls the listener once with zero deltas, so it acts on this list's current scroll state
        // without waiting for a scroll.
        floatListener.onScrolled(recyclerGoods, 0, 0);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        recyclerGoods.removeOnScrollListener(floatListener);
    }

    private void load(final int next) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("r", getArguments().getString("route"));
        params.put("cid", getArguments().getString("cid"));
        params.put("page", String.valueOf(next));
        ApiClient.getService(ApiClient.BASE_URL).getGoodsList(RequestParamsUtil.buildParams(params, mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    if (!result.isSuccess()) {
                        showError(result.getMsg());
                        return;
                    }
                    // Advanced only on success, so after a failure the same page number is
                    // requested again.
                    page = next;
                    // The total is refreshed from every page reply.
                    total = result.getData().getTotal();
                    adapter.addGoods(result.getData().getList());
                }, throwable -> {
                    loading = false;
                    showError(throwable.toString());
                });
    }

    private void showError(String message) {
        LogUtil.logError("goods: " + message);
        Toast.makeText(mActivity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
