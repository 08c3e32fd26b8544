/*
 * Gives the pick page's presenter its host activity, its list with a staggered layout and a swipe
 * layout, background and fixed base views, line-snap markers, float ad and float button parts, and
 * two title tabs.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The home's pick page as its presenter sees it; the float button and backgrounds are the home
 * tab's.
 */
public interface HomePickView {

    Activity getHostActivity();

    LinearLayout getTabBar();

    View getAllBacBanner();

    View getAllBacNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getHomePickBac();

    View getListContainer();

    View getLineSnapTop();

    View getLineSnapBottom();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * A state query rather than a view.
     */
    boolean isCategoryOpen();

    LinearLayout getDragFloatAd();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    /**
     * The find and picked titles each come as a container, a text and a plain View.
     */
    RelativeLayout getRelativeTitleFind();

    TextView getTvTitleFind();

    View getViewTitleFind();

    RelativeLayout getRelativeTitlePicked();

    TextView getTvTitlePicked();

    View getViewTitlePicked();

    /**
     * A staggered grid, unlike the category page's GridLayoutManager.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
