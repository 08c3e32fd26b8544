/*
 * Reads sizes from the system Resources, so no Context is needed.
 */
package com.alnovan.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Screen sizes from the system's display metrics.
 */
public class ScreenUtil {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(double dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 2.625 is 7.875, giving 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
