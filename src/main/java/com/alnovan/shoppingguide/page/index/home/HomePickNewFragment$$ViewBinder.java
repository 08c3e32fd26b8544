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

    public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject) {
        paramT.vHomePickBac = ((View)paramFinder.findRequiredView(paramObject, R.id.v_home_pick_bac, "field 'vHomePickBac'"));
        paramT.tab_bar = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar, "field 'tab_bar'"));
        paramT.recyclerNewsArrival = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'"));
        paramT.mSwipeToLoadLayout = ((SwipeToLoadLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"));
        paramT.linearErrorReload = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'"));
        paramT.tvNetErrorGoNetSetting = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"));
        paramT.btnErrorReload = ((Button)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'"));
        //固定标题
        paramT.relative_home_title_find = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.relative_home_title_find, "field 'relative_home_title_find'"), R.id.relative_home_title_find, "field 'relative_home_title_find'"));
        paramT.tv_home_title_find = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_home_title_find, "field 'tv_home_title_find'"), R.id.tv_home_title_find, "field 'tv_home_title_find'"));
        paramT.v_home_title_find  = ((View)paramFinder.findRequiredView(paramObject, R.id.v_home_title_find, "field 'v_home_title_find'"));

        paramT.relative_home_title_picked = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.relative_home_title_picked, "field 'relative_home_title_picked'"), R.id.relative_home_title_picked, "field 'relative_home_title_picked'"));
        paramT.tv_home_title_picked = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_home_title_picked, "field 'tv_home_title_picked'"), R.id.tv_home_title_picked, "field 'tv_home_title_picked'"));
        paramT.v_home_title_picked  = ((View)paramFinder.findRequiredView(paramObject, R.id.v_home_title_picked, "field 'v_home_title_picked'"));

    }

    public void unbind(T paramT) {
        paramT.vHomePickBac = null;
        paramT.tab_bar = null;
        paramT.recyclerNewsArrival = null;
        paramT.mSwipeToLoadLayout = null;
        paramT.linearErrorReload = null;
        paramT.tvNetErrorGoNetSetting = null;
        paramT.btnErrorReload = null;
        paramT.relative_home_title_find = null;
        paramT.tv_home_title_find = null;
        paramT.v_home_title_find = null;
        paramT.relative_home_title_picked = null;
        paramT.tv_home_title_picked = null;
        paramT.v_home_title_picked = null;
    }
}
