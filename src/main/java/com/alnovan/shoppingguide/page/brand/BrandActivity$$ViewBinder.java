/*
 * Connects BrandActivity's ten @Bind fields to views in its layout, and clears them again. bind
 * looks up each view by resource id under the given source and casts it to the field's type.
 * unbind sets the same ten fields back to null, so the activity holds no view references after
 * teardown.
 */
package com.alnovan.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails
   * with an exception that quotes the field text. castView fails the same way when the found view
   * is not the field's type, for example if R.id.tab is not a FrameLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
    target.linear_brand_top_base = finder.castView(view, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.llTitleBar = finder.castView(view, R.id.ll_title_bar, "field 'llTitleBar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_top_bar, "field 'img_top_bar'");
    target.img_top_bar = finder.castView(view, R.id.img_top_bar, "field 'img_top_bar'");
  }

  /**
   * Must clear exactly the fields that bind sets. A field added to bind but left out here would
   * keep its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.linear_left_back = null;
    target.linear_brand_top_base = null;
    target.linearLoading = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.llTitleBar = null;
    target.tab = null;
    target.tv_title = null;
    target.img_top_bar = null;
  }
}
