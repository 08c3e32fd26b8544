/*
 * Sends debug and error messages to Android's Log under one fixed tag, so all of the app's lines
 * filter together.
 */
package com.alnovan.shoppingguide.util.common;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
