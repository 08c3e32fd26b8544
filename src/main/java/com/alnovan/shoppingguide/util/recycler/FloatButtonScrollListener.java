/*
 * Drives a float button from a RecyclerView's scroll callbacks; the caller must still add it to
 * the list with addOnScrollListener. onScrolled sets visibility and fills the count texts,
 * onScrollStateChanged swaps the count layout for the to-top view, and a click on the button jumps
 * to the top.
 */
package com.alnovan.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

/**
 * The float button of a goods list: shown once the list is scrolled down; while it scrolls it shows
 * the position of the last visible item over the item count, at rest a "to top" button that scrolls
 * back to the first item.
 */
public class FloatButtonScrollListener extends RecyclerView.OnScrollListener {

    private final View floatButton;
    private final View numLayout;
    private final TextView current;
    private final TextView total;
    private final View toTop;

    public FloatButtonScrollListener(final RecyclerView recyclerView, View floatButton, View numLayout,
                                     TextView current, TextView total, View toTop) {
        this.floatButton = floatButton;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        // Hidden until the first scroll away from the top.
        floatButton.setVisibility(View.GONE);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation, then hides the button at once rather than waiting for a
                // scroll callback.
                recyclerView.scrollToPosition(0);
                FloatButtonScrollListener.this.floatButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // An offset above 0 means the list is not at its top.
        boolean scrolled = recyclerView.computeVerticalScrollOffset() > 0;
        floatButton.setVisibility(scrolled ? View.VISIBLE : View.GONE);
        // One-based: a last visible index of 19 shows 20; an empty list gives -1, shown as 0.
        current.setText(String.valueOf(lastVisible(recyclerView.getLayoutManager()) + 1));
        total.setText(String.valueOf(recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount()));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        // Dragging or settling shows the count; at rest the to-top view shows.
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    private static int lastVisible(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = 0;
            // Staggered grids report one last position per span; the largest is taken, and null
            // lets the manager allocate the array.
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return 0;
    }
}
