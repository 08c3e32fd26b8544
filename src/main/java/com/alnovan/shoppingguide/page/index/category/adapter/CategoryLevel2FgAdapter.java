/*
 * Gives the vertical category pager one CategoryLevel2Fg per level-1 category, in list order. It
 * extends FragmentStatePagerAdapter, so fragments built by getItem have their state saved when
 * they leave the pager.
 */
package com.alnovan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnovan.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.alnovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.alnovan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * The super category tab's pages: one {@link CategoryLevel2Fg} per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> categories;

    /**
     * The pager and the page name are accepted but not kept.
     */
    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel1> categories, DummyViewPager pager,
                                   String pageName) {
        super(manager);
        this.categories = categories;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the pager asks for its count and pages
     * again.
     */
    public void setCategoryList(List<CategoryLevel1> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; the pager calls this only for positions it holds
        // no fragment for.
        return CategoryLevel2Fg.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
