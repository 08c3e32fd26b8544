/*
 * Gives a brand category page's presenter access to its host activity, its widgets and the values
 * the page was opened with, such as its id, name, url and stat source. It holds no state; each
 * getter returns what the page supplies.
 */
package com.alnovan.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A brand category's page, as its presenter sees it: the header, the brand strip and the list of
 * brands with their goods.
 */
public interface BrandCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    int getPageId();

    String getPageName();

    String getStrParam1();

    String getStrParam2();

    String getStatSource();

    ImageView getBrandImage();

    RecyclerView getBrandRecycler();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    String getPageUrl();

    FrameLayout getRootLayout();
}
