/*
 * Builds the tabs of a vertical tab column from a list of level-1 categories: one TabView per
 * entry, in list order, titled with the category name and showing its image when one is set.
 */
package com.alnovan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.alnovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.alnovan.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.alnovan.shoppingguide.page.index.category.widget.verticaltablayout.TabView;
import com.alnovan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.alnovan.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * The super category tab's vertical tabs: a tab per level-1 category, with its name and its image
 * when it has one.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    /**
     * Context for the tab views and for image loading.
     */
    private final FragmentActivity activity;
    private final List<CategoryLevel1> categories;

    /**
     * The list is kept as given, not copied, so getCount and getTabView read it as it stands at
     * call time.
     */
    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CheckableFrameLayout getTabView(int position) {
        CategoryLevel1 category = categories.get(position);
        TabView tab = new TabView(activity);
        tab.getTitleView().setText(category.getName());
        // TextUtils.isEmpty covers both null and the empty string; in either case the image view
        // keeps the GONE state that TabView gives it.
        if (!TextUtils.isEmpty(category.getImage())) {
            tab.getImageView().setVisibility(View.VISIBLE);
            PicLoader.loadImage(activity, category.getImage(), tab.getImageView());
        }
        return tab;
    }
}
