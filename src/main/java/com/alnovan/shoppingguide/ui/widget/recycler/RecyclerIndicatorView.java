/*
 * A RecyclerView with only the two-argument constructor, so it can be built from layout XML, not
 * from code alone.
 */
package com.alnovan.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The indicator row over a pager: a list whose items stand for the pages.
 */
public class RecyclerIndicatorView extends RecyclerView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
