/*
 * init finds the activity's error layout and wires both its reload button and the search control
 * to the same search method. search reads the trimmed order number, toasts on an empty one, then
 * shows the loading layout and requests route order/detail. On the main thread the answer becomes
 * a dialog: the order's fields line by line on success, the server's message otherwise. A failed
 * request shows the error layout instead, and each handler stops early when the loading layout is
 * null.
 */
package com.alnovan.shoppingguide.page.point.presenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.point.OrderSearchView;
import com.alnovan.shoppingguide.page.point.bean.OrderBean;
import com.alnovan.shoppingguide.ui.activity.base.BaseActivity;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks up one of the signed-in user's orders by its number: the loading layout while the server
 * answers, then the order, or the server's message when there is none; the error layout (whose
 * button searches again) when the request fails.
 */
public class OrderSearchPresenterImpl implements OrderSearchPresenter {

    private final OrderSearchView view;
    /**
     * Looked up once in init; search must not run before init.
     */
    private View errorLayout;

    public OrderSearchPresenterImpl(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        BaseActivity activity = view.getHostActivity();
        errorLayout = activity.findViewById(R.id.linear_net_error_reload);
        activity.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> search());
        view.getSearchLayout().setOnClickListener(v -> search());
    }

    private void search() {
        final BaseActivity activity = view.getHostActivity();
        String orderNo = view.getSearchEditText().getText().toString().trim();
        // Input that is blank or only spaces sends no request.
        if (orderNo.isEmpty()) {
            Toast.makeText(activity, "请输入订单号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hidden before each attempt, so it never shows together with the loading layout.
        errorLayout.setVisibility(View.GONE);
        view.getProgressMessage().setText("查询中...");
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/detail");
        params.put("order_no", orderNo);
        ApiClient.getService(ApiClient.BASE_URL).getOrderDetail(RequestParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getLoadingLayout() == null) {
                        return; // the screen is gone
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    OrderBean order = result.getData();
                    // The order is read only on success, so a refused answer with null data still
                    // yields a dialog with the server's message.
                    String message = !result.isSuccess() ? result.getMsg() : "订单号：" + order.getOrder_no()
                            + "\n商品：" + order.getTitle() + "\n付款金额：¥" + order.getPay()
                            + "\n状态：" + order.getStatus_name() + "\n下单时间：" + order.getCreateTime();
                    // The button has no listener and only closes the dialog; the loading layout is
                    // already hidden by then.
                    new AlertDialog.Builder(activity).setTitle("订单查询").setMessage(message)
                            .setPositiveButton("确定", null).show();
                }, throwable -> {
                    LogUtil.logError("order search: " + throwable);
                    if (view.getLoadingLayout() == null) {
                        return; // the screen is gone
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // Its reload button runs search again with whatever the input holds at that
                    // moment.
                    errorLayout.setVisibility(View.VISIBLE);
                });
    }
}
