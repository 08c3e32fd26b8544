/*
 * Shows one url in a WebView. open starts the screen only for a non-empty url. onCreate titles the
 * bar with the url until a page finishes loading, then with the page's own title.
 */
package com.alnovan.shoppingguide.page.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;

/**
 * The web screen, in its plainest form: a WebView showing the url it is opened with.
 */
public class WebActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "intent_url";

    public static void open(Activity activity, String url) {
        // A null activity, a null url or an empty url starts nothing, and nothing is reported.
        if (activity != null && url != null && !url.isEmpty()) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra(EXTRA_URL, url));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String url = getIntent().getStringExtra(EXTRA_URL);
        final TextView title = TitleBar.setup(this, url);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // With a WebViewClient set, links load inside this WebView; onPageFinished runs for every
        // loaded page, so the title follows navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                title.setText(view.getTitle());
            }
        });
        webView.loadUrl(url);
    }
}
