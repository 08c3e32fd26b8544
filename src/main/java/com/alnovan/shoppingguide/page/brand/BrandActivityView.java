/*
 * Gives the brand screen's presenter access to its widgets: the loading and error layouts, the
 * title and the tab strip with its pager.
 */
package com.alnovan.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The brand screen, as its presenter sees it: the tab strip and pager of the brand categories.
 */
public interface BrandActivityView {

    BaseFgActivity getBaseActivity();

    /**
     * The presenter reads a null here as the screen having gone, and then stops updating it.
     */
    LinearLayout getLoadingLayout();

    LinearLayout getNetErrorLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
