/*
 * A WebView subclass that adds only the two standard constructors, so it can be created in code or
 * inflated from layout XML.
 */
package com.alnovan.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the home's web-column pages, the pull-to-refresh target of their layout.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
