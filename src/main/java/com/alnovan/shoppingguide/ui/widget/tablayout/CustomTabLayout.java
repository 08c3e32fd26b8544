/*
 * Builds one text tab per adapter page inside a single horizontal LinearLayout and registers
 * itself as the pager's page-change listener. A tab tap calls setCurrentItem; the resulting
 * onPageSelected calls select, which recolours and resizes every tab and scrolls the chosen one
 * into view. setViewPager must come after the pager has its adapter, since tabs are built from the
 * adapter only at that call.
 */
package com.alnovan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page title of the ViewPager it is bound to: tapping a tab shows
 * its page, and the page shown highlights its tab and scrolls it into view.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.rgb(0xF2, 0x30, 0x30);
    private static final int NORMAL_COLOR = Color.rgb(0x33, 0x33, 0x33);

    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Defaults in sp, used by select until setTextSizes changes them.
     */
    private float selectedSize = 16;
    private float normalSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes one child, so every tab lives in this row.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the selected tab and of the others. */
    public void setTextSizes(float selected, float normal) {
        selectedSize = selected;
        normalSize = normal;
        // Reselects to apply the new sizes at once; with no pager yet, position 0 is used and an
        // empty row changes nothing.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /** Pixels added to the selected tab's left edge when it scrolls into view. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaches from the old pager so its page changes no longer drive this row.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 10 dp of side padding per tab, e.g. 30 px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedSize : normalSize);
        }
        // getChildAt gives null for a position with no tab, so the scroll is skipped then.
        View selected = tabs.getChildAt(position);
        if (selected != null) {
            // Scrolls to the tab's left edge plus the offset, not below 0: a left edge of 500 with
            // an offset of -200 scrolls to 300.
            smoothScrollTo(Math.max(0, selected.getLeft() + scrollOffset), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called for swipes and tab taps alike, so both paths highlight through select.
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
