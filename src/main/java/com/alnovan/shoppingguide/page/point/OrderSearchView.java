/*
 * Gives the order search presenter its host activity, the number input, the tappable search
 * control, and the loading layout with its message text, which the presenter sets while a lookup
 * runs.
 */
package com.alnovan.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.activity.base.BaseActivity;
import com.alnovan.shoppingguide.ui.widget.CleanableEditText;

/**
 * The order search screen, as its presenter drives it.
 */
public interface OrderSearchView {

    BaseActivity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchLayout();

    LinearLayout getLoadingLayout();

    TextView getProgressMessage();
}
