/*
 * Hides the soft keyboard through the system InputMethodManager.
 */
package com.alnovan.shoppingguide.util.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardUtil {

    /** Hides the keyboard of the view's window; {@code flags} as InputMethodManager takes them. */
    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to the window whose keyboard
        // is showing.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
