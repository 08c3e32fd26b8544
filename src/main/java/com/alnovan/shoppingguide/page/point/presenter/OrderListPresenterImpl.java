/*
 * The constructor registers a resume observer. init must run before any load, since the handlers
 * write to the adapter it creates. loadData asks for route order/list with the tab's id as status.
 * Both handlers first pass through endLoading, which hides the loading layout, stops the swipe
 * refresh and reports whether the views still exist. showOrders records whether the answer was a
 * 401 and hands the data and an empty text to the adapter; showError shows the error layout.
 */
package com.alnovan.shoppingguide.page.point.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.point.OrderListView;
import com.alnovan.shoppingguide.page.point.adapter.OrderListAdapter;
import com.alnovan.shoppingguide.page.point.bean.OrderBean;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's orders of one status tab from the server: the loading layout on the first
 * load, the error layout (whose button reloads) when the request fails, and the server's message in
 * place of the list when there are no orders or the answer is a refusal. A page refused for want of
 * signing in loads the orders when it resumes signed in.
 */
public class OrderListPresenterImpl implements OrderListPresenter {

    private final OrderListView view;
    private OrderListAdapter adapter;
    /**
     * Set by each answer: true only for status 401 and reset by any other answer; request failures
     * leave it as it was.
     */
    private boolean refused;

    public OrderListPresenterImpl(final OrderListView view) {
        this.view = view;
        view.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume() {
                // Reloads on every resume while the last answer was a 401 and the user is now
                // logged in; the flag clears once an answer comes back with another status.
                if (refused && LoginChecker.isLoggedIn(view.getHostActivity())) {
                    loadData(70004);
                }
            }
        });
    }

    @Override
    public void init() {
        adapter = new OrderListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getReloadButton().setOnClickListener(v -> loadData(70004));
    }

    @Override
    public void loadData(int type) {
        view.getErrorLayout().setVisibility(View.GONE);
        // Only 70004 shows the loading layout; the reload button and the resume reload use it, and
        // a pull to refresh does not.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/list");
        params.put("status", String.valueOf(view.getOrderTab().getId()));
        ApiClient.getService(ApiClient.BASE_URL).getOrderList(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOrders, this::showError);
    }

    /** Ends the loading; false when the page's views are gone meanwhile. */
    private boolean endLoading() {
        // A null recycler view means the page's views are gone; the handlers then change nothing,
        // not even the refused flag.
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }

    private void showOrders(BaseResult<List<OrderBean>> result) {
        if (endLoading()) {
            refused = result.getStatus() == 401;
            // The message doubles as the empty text: on success an empty list shows the no-orders
            // text, and on a refusal the server's message takes the list's place. Example: a 401
            // with null data clears the rows and shows its message as the single empty row.
            adapter.setOrders(result.getData(), result.isSuccess() ? "暂无订单" : result.getMsg());
        }
    }

    private void showError(Throwable throwable) {
        LogUtil.logError("order list: " + throwable);
        if (endLoading()) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
