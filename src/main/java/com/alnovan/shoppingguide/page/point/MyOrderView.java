/*
 * Gives the my-orders presenter the host activity, a fragment manager for the order pages and the
 * screen's views. The presenter wires clicks on the right button and the reminder's close control,
 * fills the pager, then binds the indicator to it.
 */
package com.alnovan.shoppingguide.page.point;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.alnovan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The my-orders screen, as its presenter drives it.
 */
public interface MyOrderView {

    BaseFgActivity getHostActivity();

    FragmentManager getFragmentManagerCompat();

    LinearLayout getRightButtonView();

    LinearLayout getRightHolderView();

    LinearLayout getRemindView();

    MarqueeTextView getRemindTextView();

    LinearLayout getRemindCloseView();

    MagicIndicator getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getQsView();
}
