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

    public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject) {
        paramT.mSwipeToLoadLayout = ((SwipeToLoadLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"));
        paramT.webviewColumn = ((ExtendedWebView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.swipe_target, "field 'webviewColumn'"), R.id.swipe_target, "field 'webviewColumn'"));
        paramT.linearErrorReload = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'"));
        paramT.tvNetErrorGoNetSetting = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"));
        paramT.linear_left_back = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'"));
        paramT.btnErrorReload = ((Button)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'"));
        paramT.linearLoading = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'"));
    }

    public void unbind(T paramT) {
        paramT.mSwipeToLoadLayout = null;
        paramT.webviewColumn = null;
        paramT.linearErrorReload = null;
        paramT.tvNetErrorGoNetSetting = null;
        paramT.linear_left_back = null;
        paramT.btnErrorReload = null;
        paramT.linearLoading = null;
    }
}
