/*
 * Lays two hidden status views over its content children: an empty notice and an error button. The
 * show method makes exactly one state visible by walking every child. The status views are added
 * in the constructor, before any children from the layout, and are told apart by identity, so
 * every other child counts as content.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows its content, or in its place an empty notice or an error with a retry button.
 */
public class LoadStatusView extends FrameLayout {

    private final TextView emptyView;
    private final Button errorView;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = addStatusView(new TextView(context), "暂无数据");
        errorView = addStatusView(new Button(context), "加载失败，点击重试");
    }

    private <T extends TextView> T addStatusView(T view, String text) {
        view.setText(text);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public void setRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != emptyView && child != errorView;
            // With null, every content child becomes visible and both status views are hidden.
            // With a status view, only that view stays visible and all content is hidden.
            child.setVisibility(child == status || (status == null && content) ? VISIBLE : GONE);
        }
    }
}
