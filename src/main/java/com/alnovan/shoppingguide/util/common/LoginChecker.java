/*
 * Reads and writes the sign-in token in a private preferences file; an empty or absent token means
 * signed out.
 */
package com.alnovan.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in state: the token the sign-in service handed out, kept in the app's preferences.
 */
public class LoginChecker {

    private static final String PREFS = "user";
    private static final String KEY_TOKEN = "token";

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        // apply updates memory at once and writes to disk later, so getToken right after sees the
        // new token; a null token removes the key.
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
