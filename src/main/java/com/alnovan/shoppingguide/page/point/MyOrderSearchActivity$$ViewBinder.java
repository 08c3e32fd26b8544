/*
 * Binds the order search screen's eleven view fields from its layout and clears them on unbind.
 * bind looks up each id with findRequiredView, which fails with the quoted field description if
 * the id is absent, then casts the view to the field type with castView. unbind sets the same
 * eleven fields to null. Several field names differ from their ids: layout_title is bound from
 * layout_title_order_search, and linearLoading from linear_loading.
 */
package com.alnovan.shoppingguide.page.point;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;

public class MyOrderSearchActivity$$ViewBinder<T extends MyOrderSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'view_title_cut_line'");
        // The field is declared as View, so the found view is stored directly with no cast and no
        // type check.
        target.view_title_cut_line = view;
        view = finder.findRequiredView(source, R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'");
        target.edt_order_search_order_no = finder.castView(view, R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'");
        view = finder.findRequiredView(source, R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'");
        target.linear_order_search_do_search = finder.castView(view, R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'");
        target.custom_dialog_progress_message = finder.castView(view, R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.layout_title_order_search, "field 'layout_title'");
        // The title bar container, which the activity's initView later passes to StatusBarHelper.
        target.layout_title = finder.castView(view, R.id.layout_title_order_search, "field 'layout_title'");
    }

    @Override public void unbind(T target) {
        // Clears fields in the same order as bind, so any field added to bind needs its own line
        // here to be released.
        target.linear_left_back = null;
        target.tv_top_title = null;
        target.view_title_cut_line = null;
        target.edt_order_search_order_no = null;
        target.linear_order_search_do_search = null;
        target.linearLoading = null;
        target.custom_dialog_progress_message = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.layout_title = null;
    }
}
