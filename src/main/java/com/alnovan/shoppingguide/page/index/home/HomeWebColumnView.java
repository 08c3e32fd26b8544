/*
 * Gives its presenter the host activity, the extended web view with its swipe layout, the loading
 * and error layouts and the reload button; the URL is the only plain value.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnovan.shoppingguide.page.index.home.view.ExtendedWebView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A web-column page of the home as its presenter sees it; {@link #getPageUrl()} is its URL.
 */
public interface HomeWebColumnView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageUrl();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
