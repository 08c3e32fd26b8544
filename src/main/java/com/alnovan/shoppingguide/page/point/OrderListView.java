/*
 * Gives an order list presenter its host activity, the tab it shows, the list and swipe views, the
 * loading and error layouts with the reload button, and the page's lifecycle. The presenter
 * observes that lifecycle to reload on resume after a sign-in refusal.
 */
package com.alnovan.shoppingguide.page.point;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnovan.shoppingguide.page.point.bean.OrderTabBean;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * One order status tab's list page, as its presenter drives it.
 */
public interface OrderListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Its id is sent as the status of the list request.
     */
    OrderTabBean getOrderTab();

    String getTabName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();

    Lifecycle getLifecycle();
}
