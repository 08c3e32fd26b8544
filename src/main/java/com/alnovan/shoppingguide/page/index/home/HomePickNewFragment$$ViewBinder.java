/*
 * Copies the views of the pick fragment's layout into the target fragment's fields and clears them
 * again. bind finds each view by resource id in the source and casts it to the field's type.
 * unbind sets the same thirteen fields back to null, so the two methods must always list the same
 * fields. ButterKnife calls bind when the fragment binds its view and unbind when it unbinds.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;

public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws an exception naming the field when the id is absent from the source.
     * castView does the same when the found view is of another type. A layout missing any one of
     * these ids therefore stops binding at that view.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.vHomePickBac = ((View)finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'"));
        target.tab_bar = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar, "field 'tab_bar'"));
        // The list is found under the swipe_target id, the id SwipeToLoadLayout expects for its
        // scrolling child, rather than under an id of its own.
        target.recyclerNewsArrival = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'"));
        target.mSwipeToLoadLayout = ((SwipeToLoadLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"));
        target.linearErrorReload = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'"));
        target.tvNetErrorGoNetSetting = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"));
        target.btnErrorReload = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'"));
        //固定标题
        target.relative_home_title_find = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'"), R.id.relative_home_title_find, "field 'relative_home_title_find'"));
        target.tv_home_title_find = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'"), R.id.tv_home_title_find, "field 'tv_home_title_find'"));
        // Plain View fields need no castView step, since findRequiredView already returns a View.
        target.v_home_title_find  = ((View)finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'"));

        target.relative_home_title_picked = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'"), R.id.relative_home_title_picked, "field 'relative_home_title_picked'"));
        target.tv_home_title_picked = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'"), R.id.tv_home_title_picked, "field 'tv_home_title_picked'"));
        target.v_home_title_picked  = ((View)finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'"));

    }

    /**
     * Nulls each bound field so the fragment holds no view references once its view is gone; later
     * reads of these fields see null.
     */
    public void unbind(T target) {
        target.vHomePickBac = null;
        target.tab_bar = null;
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.relative_home_title_find = null;
        target.tv_home_title_find = null;
        target.v_home_title_find = null;
        target.relative_home_title_picked = null;
        target.tv_home_title_picked = null;
        target.v_home_title_picked = null;
    }
}
