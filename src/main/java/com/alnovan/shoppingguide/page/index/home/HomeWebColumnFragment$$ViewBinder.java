/*
 * Binds the seven views of the web column layout to the target fragment's fields and clears them
 * again. bind looks each id up in the source and throws an exception naming the field if a view is
 * absent or of another type. unbind sets the same seven fields to null.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.home.view.ExtendedWebView;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mSwipeToLoadLayout = ((SwipeToLoadLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"));
        // The web view sits under the swipe_target id, the refresh layout's scrolling child, so
        // castView requires the view there to be an ExtendedWebView.
        target.webviewColumn = ((ExtendedWebView)finder.castView((View)finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'"), R.id.swipe_target, "field 'webviewColumn'"));
        target.linearErrorReload = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'"));
        target.tvNetErrorGoNetSetting = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"));
        target.linear_left_back = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'"));
        target.btnErrorReload = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'"));
        target.linearLoading = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'"));
    }

    /**
     * Runs on ButterKnife.unbind; afterwards all of the fragment's bound view fields are null.
     */
    public void unbind(T target) {
        target.mSwipeToLoadLayout = null;
        target.webviewColumn = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.linear_left_back = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
    }
}
