/*
 * Fills the view fields of a MyOrderActivity from a view tree and clears them again. bind looks up
 * each of fourteen ids in source through the ButterKnife Finder, checks the found view against the
 * field's type and stores it straight into the target's field, so those fields cannot be private.
 * unbind sets the same fourteen fields back to null, after which any code or getter that reads
 * them sees null.
 */
package com.alnovan.shoppingguide.page.point;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife finds this class by adding $$ViewBinder to the target class name, so renaming either
 * class without the other means the binding is no longer found.
 */
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is absent from source, and castView throws if the view is
     * not of the field's type; the quoted field text only feeds those error messages. Binding
     * stops at the first failure, so fields assigned before it stay set and the later ones stay
     * null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.linear_left_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_right_btn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_right_btn, "field 'linear_right_btn'"), R.id.linear_right_btn, "field 'linear_right_btn'");
        target.linear_right_holder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_right_holder, "field 'linear_right_holder'"), R.id.linear_right_holder, "field 'linear_right_holder'");
        target.tv_top_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'"), R.id.tv_top_title, "field 'tv_top_title'");
        target.linear_point_order_remind = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_point_order_remind, "field 'linear_point_order_remind'"), R.id.linear_point_order_remind, "field 'linear_point_order_remind'");
        target.mtv_point_order_remind = (MarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.mtv_point_order_remind, "field 'mtv_point_order_remind'"), R.id.mtv_point_order_remind, "field 'mtv_point_order_remind'");
        target.linear_point_order_remind_close = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_point_order_remind_close, "field 'linear_point_order_remind_close'"), R.id.linear_point_order_remind_close, "field 'linear_point_order_remind_close'");
        target.magic_indicator_my_order = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator_my_order, "field 'magic_indicator_my_order'"), R.id.magic_indicator_my_order, "field 'magic_indicator_my_order'");
        target.linear_point_order_qs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_point_order_qs, "field 'linear_point_order_qs'"), R.id.linear_point_order_qs, "field 'linear_point_order_qs'");
        target.viewpager_my_order = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager_my_order, "field 'viewpager_my_order'"), R.id.viewpager_my_order, "field 'viewpager_my_order'");
        target.layout_title_my_order = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title_my_order, "field 'layout_title_my_order'"), R.id.layout_title_my_order, "field 'layout_title_my_order'");
        // From here on the field names differ from the ids: linear_net_error_reload is stored in
        // linearErrorReload, and the next two lines follow the same pattern, so changing an id
        // means editing both the lookup and its message text.
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, one for one, so the views are no longer held by the
        // target; a field added to bind needs a matching line here.
        target.linear_left_back = null;
        target.linear_right_btn = null;
        target.linear_right_holder = null;
        target.tv_top_title = null;
        target.linear_point_order_remind = null;
        target.mtv_point_order_remind = null;
        target.linear_point_order_remind_close = null;
        target.magic_indicator_my_order = null;
        target.linear_point_order_qs = null;
        target.viewpager_my_order = null;
        target.layout_title_my_order = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
