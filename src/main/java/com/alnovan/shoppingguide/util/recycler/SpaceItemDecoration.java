/*
 * Converts the spacing from dp once and gives each item a bottom offset, plus left and right
 * offsets that split the gaps evenly in a grid.
 */
package com.alnovan.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnovan.shoppingguide.util.common.ScreenUtil;

/**
 * Space between the rows of a list, or between the cells of a grid ({@link GridLayoutManager}).
 * {@code type} is the caller's code for its list; the spacing is the same for every type.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.space = ScreenUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spans = ((GridLayoutManager) manager).getSpanCount();
            // Assumes each item fills one span, so the column is the position modulo the span
            // count.
            int column = position % spans;
            // With 3 spans and 30 px, the columns get left/right offsets of 0/20, 10/10 and 20/0,
            // so every gap is 30 and each cell loses 20.
            outRect.left = space * column / spans;
            outRect.right = space - space * (column + 1) / spans;
        }
        outRect.bottom = space;
    }
}
