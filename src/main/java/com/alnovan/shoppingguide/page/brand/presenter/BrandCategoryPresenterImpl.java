/*
 * Fetches the brands of one category, PAGE_SIZE at a time, and feeds them to the list adapter and
 * the name strip. init must run before any load, because the response handlers write into both
 * adapters it creates. load sends the request on an io thread and hands the result to showBrands
 * or showError on the main thread. Those two handlers, the scroll listener and the reload button
 * share page, total and loading. Together they decide when the next page is asked for and whether
 * a response replaces the list or extends it.
 */
package com.alnovan.shoppingguide.page.brand.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.brand.BrandCategoryView;
import com.alnovan.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.alnovan.shoppingguide.page.brand.adapter.BrandNameAdapter;
import com.alnovan.shoppingguide.page.brand.bean.BrandListBean;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A brand category's page: its brands with their goods from the server, a page at a time; the next
 * page loads when the list's last brand comes into view. The strip over the header names the loaded
 * brands and scrolls the list to the one tapped.
 */
public class BrandCategoryPresenterImpl implements BrandCategoryPresenter {

    /**
     * Sent as the size parameter. With a total of 7, pages 1, 2 and 3 bring 3, 3 and 1 brands.
     * After page 3 the adapter counts 7, which is not below total, so paging stops.
     */
    private static final int PAGE_SIZE = 3;

    private final BrandCategoryView view;
    private BrandListAdapter adapter;
    private BrandNameAdapter nameAdapter;
    /**
     * The last page shown; it changes only after a successful response, so a failed page is asked
     * for again on the next scroll.
     */
    private int page;
    /**
     * The server's total from the last successful response; it is 0 before the first one, so the
     * scroll listener asks for nothing until page 1 has arrived.
     */
    private int total;
    /**
     * True from the start of a request until a handler clears it; it keeps the scroll listener
     * from sending the same page twice while scroll events keep coming.
     */
    private boolean loading;

    public BrandCategoryPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new BrandListAdapter(activity);
        loading = false;
        view.getRecyclerList().setLayoutManager(layoutManager);
        view.getRecyclerList().setAdapter(adapter);
        view.getRecyclerList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page loads only when no request is running, fewer items are shown than
                // the total, and the last item is visible. For example, with 3 items, a total of 7
                // and last visible position 2, 2 >= 3 - 1 holds, so load(page + 1) asks for page
                // 2.
                if (!loading && adapter.getItemCount() < total
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        final RecyclerView strip = view.getBrandRecycler();
        // The strip gets the adapter's brand list. A tap takes the tapped chip's position in the
        // strip as a position in the main list and scrolls that row to the top with offset 0.
        nameAdapter = new BrandNameAdapter(adapter.getBrands(),
                v -> layoutManager.scrollToPositionWithOffset(strip.getChildAdapterPosition(v), 0));
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(nameAdapter);
        // Retrying asks for page 1, which replaces whatever the list holds.
        view.getErrorReloadButton().setOnClickListener(v -> load(1));
    }

    @Override
    public void loadData(int type) {
        // Every type asks for page 1; the argument is not read here.
        load(1);
    }

    /**
     * next is the page number sent to the server and then passed on to showBrands, which decides
     * from it whether to replace or append. The error layout is hidden first so a retry does not
     * keep showing the old error.
     */
    private void load(final int next) {
        loading = true;
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "brand/list");
        params.put("cate_id", String.valueOf(view.getPageId()));
        params.put("page", String.valueOf(next));
        params.put("size", String.valueOf(PAGE_SIZE));
        ApiClient.getService(ApiClient.BASE_URL).getBrandList(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showBrands(result, next), this::showError);
    }

    private void showBrands(BaseResult<BrandListBean> result, int loaded) {
        // A reply the server marks as failed is handled like a network error, with the server's
        // message carried in the exception.
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
            return;
        }
        if (view.getRefreshLayout() == null) {
            return; // the page's view is gone; it loads again when shown
        }
        loading = false;
        view.getRefreshLayout().setRefreshing(false);
        page = loaded;
        total = result.getData().getTotal();
        // Page 1 replaces the list, so a refresh or retry never stacks duplicates; later pages
        // append. The strip is notified last because it shows the same brands.
        if (loaded == 1) {
            adapter.setBrands(result.getData().getList());
        } else {
            adapter.addBrands(result.getData().getList());
        }
        nameAdapter.notifyDataSetChanged();
    }

    /**
     * Logs the failure, stops the refresh spinner and shows the error layout. page and total are
     * left alone, so scrolling again retries page + 1.
     */
    private void showError(Throwable throwable) {
        LogUtil.logError("brand list " + view.getPageId() + ": " + throwable);
        if (view.getRefreshLayout() == null) {
            return;
        }
        loading = false;
        view.getRefreshLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
