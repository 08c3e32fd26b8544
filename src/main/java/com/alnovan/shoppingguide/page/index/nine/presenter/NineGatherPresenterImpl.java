/*
 * Drives a paged goods list. initList must run first; it builds the adapter, the floating-button
 * listener and an end-of-list listener. loadData starts again from page 1, while the scroll
 * listener asks for page + 1 whenever the list cannot scroll further down and holds fewer items
 * than the server's total. Each request carries route nine/goods, the tag from the activity's
 * intent and the page number. showGoods replaces the rows for page 1 and appends otherwise, then
 * records page and total; the loading flag keeps a second request from starting while one is
 * pending.
 */
package com.alnovan.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.model.GoodsListBean;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.nine.NineGatherView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods gathered under the screen's tag ({@code intent_tag}), page by page as the list reaches
 * its end; a refresh starts again from the first page.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {

    private final NineGatherView view;
    private GoodsListAdapter adapter;
    private int page;
    /**
     * Both page and total start at 0, so the scroll listener, which needs the item count below
     * total, stays idle until a first answer arrives.
     */
    private int total;
    /**
     * True while a request is pending; cleared only by the handlers.
     */
    private boolean loading;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        Activity activity = view.getCurrentActivity();
        RecyclerView recycler = view.getGoodsRecycler();
        adapter = new GoodsListAdapter(activity, R.layout.item_goods_list);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new FloatButtonScrollListener(recycler, view.getFloatBtnLayout(),
                view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(),
                view.getFloatBtnToTop()));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) being false means the bottom is reached. Example: total
                // 45 with 20 rows after page 1 asks for page 2; once all 45 rows are shown, no
                // more requests go out.
                if (!loading && !recyclerView.canScrollVertically(1) && adapter.getItemCount() < total) {
                    load(page + 1, false);
                }
            }
        });
        // The reload button restarts from page 1 with the loading layout.
        view.getReloadButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int type) {
        // Every type starts from page 1; only 70002 also shows the loading layout.
        load(1, type == 70002);
    }

    private void load(final int next, boolean showLoading) {
        // Set before the request, so the scroll listener cannot start another request while this
        // one is pending.
        loading = true;
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (showLoading) {
            view.getLoadingMessage().setText("加载中...");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Activity activity = view.getCurrentActivity();
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/goods");
        params.put("tag", activity.getIntent().getStringExtra("intent_tag"));
        params.put("page", String.valueOf(next));
        // next is captured by the success lambda, so the handler knows whether this answer
        // replaces or extends the list whatever page holds by then.
        ApiClient.getService(ApiClient.BASE_URL).getNineGoods(RequestParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showGoods(next, result), this::showError);
    }

    private void showGoods(int next, BaseResult<GoodsListBean> result) {
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
            return;
        }
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // Page 1 replaces the rows, so a refresh drops the pages fetched earlier; later pages are
        // appended.
        if (next == 1) {
            adapter.setGoods(result.getData().getList());
        } else {
            adapter.addGoods(result.getData().getList());
        }
        // page and total change only on a successful answer, so after a failed page + 1 request
        // the next scroll at the bottom asks for the same page again.
        page = next;
        total = result.getData().getTotal();
    }

    private void showError(Throwable throwable) {
        LogUtil.logError("nine gather: " + throwable);
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
