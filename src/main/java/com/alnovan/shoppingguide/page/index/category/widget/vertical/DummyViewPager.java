/*
 * Adds nothing to ViewPager; it only declares the constructor that layout inflation uses, taking a
 * Context and an AttributeSet.
 */
package com.alnovan.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the super category tab's level-2 pages, beside the vertical tabs.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
