/*
 * Defines what IndexDdqPresenterImpl uses to reach the host page: the loading and error views, the
 * host activity, the child fragment manager for the pager's pages, and the tab background,
 * indicator and pager.
 */
package com.alnovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    RelativeLayout getTabBackLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

}
