/*
 * Starts the system wireless settings screen from an activity.
 */
package com.alnovan.shoppingguide.util.net;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's network settings (the "go to settings" link of the net-error layout).
 */
public class NetSettingUtil {

    public static void openNetSetting(Activity activity) {
        // A null activity does nothing; starting from an activity needs no new-task flag.
        if (activity != null) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
