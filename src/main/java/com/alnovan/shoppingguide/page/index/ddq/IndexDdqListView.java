/*
 * Defines what a list presenter needs from one round's goods page: the loading, error, empty and
 * floating-button views, the recycler and its layout manager, the refresh container, the round
 * bean and the host activity. In IndexDdqNewListFragment, the floating-button, coordinator and
 * app-bar getters forward to IndexDdqNewFragment's static fields, and the three round text getters
 * return null.
 */
package com.alnovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnovan.shoppingguide.model.RushBuyRoundBean;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    Button getErrorReloadButton();

    BetterRecyclerView getRecyclerView();

    /**
     * Returns the round that was passed in through the fragment arguments.
     */
    RushBuyRoundBean getRoundBean();

    String getRoundTitle();

    String getRoundSubtitle();

    String getRoundTip();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Activity getHostActivity();
}
