/*
 * init wires the reminder's close control and the search button, finds the activity's error layout
 * and reload button, sends a signed-out user to the login screen, and requests the tabs with route
 * order/tabs. The answer's list builds a pager adapter whose pages are order list fragments, each
 * given its tab, its position and a my_order source; the indicator is bound to the pager
 * afterwards. A failed request logs and shows the error layout, whose button runs the same request
 * again.
 */
package com.alnovan.shoppingguide.page.point.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.alnovan.shoppingguide.page.point.MyOrderListFragment;
import com.alnovan.shoppingguide.page.point.MyOrderSearchActivity;
import com.alnovan.shoppingguide.page.point.MyOrderView;
import com.alnovan.shoppingguide.page.point.bean.OrderTabBean;
import com.alnovan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * My orders: the order status tabs from the server, one order list page per tab under the tab row;
 * the reminder bar closes, the right button opens the order search. The orders are the signed-in
 * user's, so a signed-out user is sent to the login screen first.
 */
public class MyOrderPresenterImpl implements MyOrderPresenter {

    private final MyOrderView view;
    /**
     * Kept from init because both loadTabs and its error handler toggle it; loadTabs must not run
     * before init sets it.
     */
    private View errorLayout;

    public MyOrderPresenterImpl(MyOrderView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final BaseFgActivity activity = view.getHostActivity();
        view.getRemindCloseView().setOnClickListener(v -> view.getRemindView().setVisibility(View.GONE));
        view.getRightButtonView().setOnClickListener(
                v -> activity.startActivity(new Intent(activity, MyOrderSearchActivity.class)));
        // looked up before the pages exist: theirs carry the same ids
        errorLayout = activity.findViewById(R.id.linear_net_error_reload);
        activity.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadTabs());
        // The login screen is started without waiting for its result; the tab request below goes
        // out either way.
        if (!LoginChecker.isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
        loadTabs();
    }

    private void loadTabs() {
        // Hidden before each attempt, so a retry after an error starts from a clean screen.
        errorLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/tabs");
        ApiClient.getService(ApiClient.BASE_URL).getOrderTabs(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showTabs(result.getData()), throwable -> {
                    LogUtil.logError("order tabs: " + throwable);
                    errorLayout.setVisibility(View.VISIBLE);
                });
    }

    private void showTabs(final List<OrderTabBean> tabs) {
        // A FragmentPagerAdapter keeps each page's fragment once created, detaching rather than
        // destroying it; a new list of tabs gets a whole new adapter.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                return MyOrderListFragment.newInstance(tabs.get(position), position, "my_order");
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTabName();
            }
        });
        // Bound after the adapter is set, so the indicator reads the new page count and titles.
        view.getIndicatorView().setViewPager(view.getViewPager());
    }
}
