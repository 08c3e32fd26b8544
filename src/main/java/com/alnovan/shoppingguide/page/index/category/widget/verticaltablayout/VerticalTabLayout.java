/*
 * Lays tabs out in a vertical LinearLayout inside a ScrollView and tracks one selected index.
 * setTabAdapter rebuilds all the tabs, wires each click to setTabSelected and selects the first
 * tab. setTabSelected checks exactly one tab and then calls every listener, using onTabReselected
 * when the index did not change. Listeners registered after setTabAdapter miss that first
 * selection.
 */
package com.alnovan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of checkable tabs, one per item of its adapter; a tapped tab is checked and
 * reported to the listeners.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * Listeners are notified after the tabs' checked states have been updated.
     */
    public interface OnTabChangeListener {
        void onTabSelected(CheckableFrameLayout view, int position);

        void onTabReselected(CheckableFrameLayout view, int position);
    }

    /** Makes the tab view of each item. */
    public interface TabAdapter {
        int getCount();

        CheckableFrameLayout getTabView(int position);
    }

    /**
     * The ScrollView's only child; it holds the tabs in adapter order, so a child index equals the
     * tab position.
     */
    private final LinearLayout tabs;
    private final List<OnTabChangeListener> listeners = new ArrayList<>();
    /**
     * Height given to tabs added later; it is WRAP_CONTENT until setTabHeight is called.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, so the first setTabSelected after a rebuild always counts as a
     * new selection.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
        // Tabs that already exist take the new height too, and a single layout request then
        // applies it.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).getLayoutParams().height = height;
        }
        tabs.requestLayout();
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            CheckableFrameLayout tab = adapter.getTabView(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabChangeListener(OnTabChangeListener listener) {
        listeners.add(listener);
    }

    /** Checks the tab at {@code position} alone and tells the listeners. */
    public void setTabSelected(int position) {
        // E.g. with selected at 2, a tap on tab 2 is a reselect and a tap on tab 3 is a select.
        boolean reselected = position == selected;
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((CheckableFrameLayout) tabs.getChildAt(i)).setChecked(i == position);
        }
        CheckableFrameLayout tab = (CheckableFrameLayout) tabs.getChildAt(position);
        for (OnTabChangeListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
