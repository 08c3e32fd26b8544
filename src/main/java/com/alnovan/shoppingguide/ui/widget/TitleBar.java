/*
 * Sets a screen's title and makes the back area finish the activity.
 */
package com.alnovan.shoppingguide.ui.widget;

import android.app.Activity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app368236.R;

/**
 * The title bar of a plain screen ({@code layout_title_bar}): its title, and 返回 closing the screen.
 */
public class TitleBar {

    /**
     * The activity's content must already hold both ids; a missing one makes findViewById return
     * null and the call fail.
     */
    public static TextView setup(final Activity activity, CharSequence title) {
        TextView titleView = (TextView) activity.findViewById(R.id.tv_top_title);
        titleView.setText(title);
        activity.findViewById(R.id.linear_left_back).setOnClickListener(v -> activity.finish());
        return titleView;
    }
}
