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
 * A category page of the home as its presenter sees it. The placeholder and "empty" getters return
 * the home tab's line-snap views, float ad, float button (primary relative), its number layout
 * (secondary), current/total numbers and to-top layout (tertiary).
 */
public interface HomeCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getPageStat();

    View getFirstPlaceholderView();

    View getSecondPlaceholderView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getPrimaryEmptyLayout();

    RelativeLayout getPrimaryRelativeLayout();

    LinearLayout getSecondaryEmptyLayout();

    TextView getPrimaryTextView();

    TextView getSecondaryTextView();

    LinearLayout getTertiaryEmptyLayout();

    LinearLayout getErrorReloadLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
