/*
 * Gives each cell of a two-column staggered grid a full space on its outer side, half a space
 * toward the other column, and a full space below. If spaceDp becomes 16px, a left cell gets left
 * 16 and right 8, and a right cell gets left 8 and right 16, so the columns end up 16px apart.
 */
package com.alnovan.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.alnovan.shoppingguide.util.common.ScreenUtil;

/**
 * The space around the cells of the pick page's two-column staggered list: {@code spaceDp} between
 * the columns and the rows and at the sides.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        this.space = ScreenUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes a StaggeredGridLayoutManager; any other layout manager's params fail this cast.
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
