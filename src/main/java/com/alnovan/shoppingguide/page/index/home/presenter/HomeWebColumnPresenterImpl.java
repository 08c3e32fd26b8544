/*
 * Drives a web-column page. init enables JavaScript and installs a client that hides the loading
 * layout and stops the refresh when a page finishes, and shows the error layout on a load error;
 * it also wires the reload button. loadData hides the error layout, shows loading and loads the
 * view's URL. init must run first for these callbacks to apply.
 */
package com.alnovan.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnovan.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * Loads the page's URL into its web view: the loading layout until the page has finished, the
 * error layout when it fails.
 */
public class HomeWebColumnPresenterImpl implements WebColumnPresenter {

    private final HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLinearLoading().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        // The URL is read on every call, so a reload uses whatever URL the view holds at that
        // moment.
        view.getWebView().loadUrl(view.getPageUrl());
    }
}
