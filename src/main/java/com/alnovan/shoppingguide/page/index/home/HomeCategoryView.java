/*
 * Gives a category page's presenter the host activity, the list with its layout manager and swipe
 * layout, the order picker, the error and content layouts, the home tab's float controls, and the
 * category id that keys its requests.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A category page of the home as its presenter sees it; the line-snap views, float ad and float
 * button are the home tab's.
 */
public interface HomeCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Sent as cid in each goods request.
     */
    String getCategoryId();

    String getPageStat();

    View getLineSnapTop();

    View getLineSnapBottom();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatAd();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    /**
     * Its current order is sent as sort, and a change of order reloads the first page.
     */
    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
