/*
 * Sets the translucent status flag so content draws under the status bar, then pushes the title
 * bar down by the bar's height.
 */
package com.alnovan.shoppingguide.util.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alnovan.shoppingguide.util.common.ScreenUtil;

/**
 * Lays the screen under a translucent status bar and moves the title bar below it; with
 * {@code darkText} the status bar's icons turn dark for a light title bar.
 */
public class StatusBarHelper {

    public static void setupStatusBar(Activity activity, LinearLayout titleBar, boolean darkText) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (darkText) {
            // setSystemUiVisibility replaces all visibility flags with this one.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (titleBar != null) {
            // Replaces the top padding rather than adding to it, so repeat calls don't stack; the
            // other sides are kept.
            titleBar.setPadding(titleBar.getPaddingLeft(), ScreenUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
