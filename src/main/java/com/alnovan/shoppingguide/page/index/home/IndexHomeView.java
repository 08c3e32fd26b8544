/*
 * Gives the home tab's presenter its views: the search hint, the sign-in states, the message dot,
 * the strategy entry, the tab layout and pager, the category grid, the error layout and the float
 * with its close and image views, plus the host activity and fragment.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.MyGridView;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The home tab as its presenter ({@code HomeDataHolder}) sees it.
 */
public interface IndexHomeView {

    TextView getSearchRecommend();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLinear();

    View getHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * The fragment itself, alongside its host activity.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadView();

    LinearLayout getFloatBaseView();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();
}
