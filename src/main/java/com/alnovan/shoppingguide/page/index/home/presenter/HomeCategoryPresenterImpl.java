/*
 * Loads a category's goods in pages of PAGE_SIZE into a GoodsListAdapter grid. refresh and order
 * changes restart at page 1, whose answer replaces the list. Scrolling to the end loads page + 1,
 * whose answer is appended, as long as fewer items are held than the server's total. Only one
 * request is tracked at a time: request is non-null while one is in flight and is cleared when it
 * answers or fails. setupList must run before any answer arrives, since show writes to adapter.
 */
package com.alnovan.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.model.GoodsListBean;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.home.HomeCategoryView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of a category from the server in the two-column grid, in the order of the order view;
 * the next page loads when the list reaches its end.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    private static final int PAGE_SIZE = 4;

    private final HomeCategoryView view;
    private GoodsListAdapter adapter;
    /**
     * The request in flight, or null; the scroll listener loads more only while it is null.
     */
    private Disposable request;
    /**
     * The last page shown; the next scroll load asks for page + 1.
     */
    private int page;
    /**
     * The server total from the last answer, 0 before any answer; while it is 0 the scroll
     * listener never loads more.
     */
    private int total;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        final RecyclerView list = view.getRecyclerView();
        view.getFloatNumCurrent().setText(String.valueOf(position));
        // The float button shows only when the list is away from its top; a tap jumps to the top
        // and hides the button again.
        view.getRelativeFloatBtn().setVisibility(list.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
        view.getRelativeFloatBtn().setOnClickListener(v -> {
            list.scrollToPosition(0);
            v.setVisibility(View.GONE);
        });
    }

    @Override
    public void setupList() {
        adapter = new GoodsListAdapter(view.getHostActivity(), R.layout.item_goods_grid);
        RecyclerView list = view.getRecyclerView();
        list.setAdapter(adapter);
        list.addOnScrollListener(new FloatButtonScrollListener(list, view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getFloatNumCurrent(), view.getFloatNumTotal(),
                view.getLinearFloatBtnToTop()));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // E.g. with total 10, page 1 gives 4 rows, so reaching the bottom loads page 2 and
                // then page 3; once 10 rows are held, no more pages load.
                if (request == null && adapter.getItemCount() < total && !recyclerView.canScrollVertically(1)) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void setupListeners() {
        view.getOrderView().setOnOrderChangeListener(order -> {
            // Scrolls back to the top before the first page of the new order replaces the list.
            view.getRecyclerView().scrollToPosition(0);
            refresh(70002);
        });
        view.getErrorReloadButton().setOnClickListener(v -> refresh(70002));
    }

    @Override
    public void refresh(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // A pending request, such as a next-page load, is disposed so its answer cannot land after
        // the fresh first page.
        if (request != null) {
            request.dispose();
        }
        load(1);
    }

    private void load(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/category_goods");
        params.put("cid", view.getCategoryId());
        params.put("sort", view.getOrderView().getOrder());
        params.put("page", String.valueOf(pageNo));
        params.put("size", String.valueOf(PAGE_SIZE));
        request = ApiClient.getService(ApiClient.BASE_URL)
                .getHomeCategoryGoods(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(pageNo, result), throwable -> showError(pageNo, throwable));
    }

    private void show(int pageNo, BaseResult<GoodsListBean> result) {
        if (!result.isSuccess()) {
            showError(pageNo, new IllegalStateException(result.getMsg()));
            return;
        }
        request = null;
        if (view.getSwipeLayout() == null) {
            return; // the screen is gone
        }
        view.getSwipeLayout().setRefreshing(false);
        page = pageNo;
        // The total is taken from every answer, so a changed server total moves the load-more
        // limit.
        total = result.getData().getTotal();
        if (pageNo == 1) {
            adapter.setGoods(result.getData().getList());
        } else {
            adapter.addGoods(result.getData().getList());
        }
    }

    private void showError(int pageNo, Throwable throwable) {
        LogUtil.logError("home category " + view.getCategoryId() + ": " + throwable);
        request = null;
        if (view.getSwipeLayout() == null) {
            return; // the screen is gone
        }
        view.getSwipeLayout().setRefreshing(false);
        // Only a failed first page shows the error layout; after a failed later page, the next
        // scroll at the end tries again.
        if (pageNo == 1) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
