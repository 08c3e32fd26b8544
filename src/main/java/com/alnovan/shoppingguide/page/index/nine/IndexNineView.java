/*
 * Contract between the 9.9 screen and its logic: the host activity, the fragment manager for its
 * pages, and the views it drives, namely the navigation list, app bar, indicator, refresh layout,
 * tab strip, pager, and the loading and error layouts with their reload button.
 */
package com.alnovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexNineView {

    Activity getCurrentActivity();

    FragmentManager getPageFragmentManager();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
