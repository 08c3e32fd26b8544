/*
 * Views a gathered-goods list screen exposes to its logic: the goods list and refresh layout, the
 * float button's parts (frame, counter, current and total numbers, back-to-top), the error layout
 * with its reload button, and the loading layout with its message.
 */
package com.alnovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherView {

    Activity getCurrentActivity();

    RecyclerView getGoodsRecycler();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();
}
