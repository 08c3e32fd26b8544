/*
 * Hands its presenter the old home page's parts: the host activity and child fragment manager, the
 * tab layout and pager, a grid, the search hint text, the draggable float image with its close
 * control, and the error layout.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.widget.DragFloatView;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.MyGridView;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The old home page, as its presenter drives it.
 */
public interface HomeViewProvider {

    MyGridView getTodayDeployGrid();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    TextView getSearchDescText();

    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * The child fragment manager, as opposed to the activity's.
     */
    FragmentManager getChildManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
