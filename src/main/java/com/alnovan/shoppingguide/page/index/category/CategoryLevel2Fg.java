/*
 * Builds one pager page of the super category tab. It takes the level-1 category from its argument
 * bundle, lists the names of its level-2 children in a three-column grid, and opens
 * SearchResultActivity with the tapped name. The grid is created in code, not inflated, and the
 * category is read again each time the view is created.
 */
package com.alnovan.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.alnovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.alnovan.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.alnovan.shoppingguide.page.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the super category tab: the level-2 categories of one level-1 category in a grid; a
 * tap shows the search result for the category's name.
 */
public class CategoryLevel2Fg extends Fragment {

    /**
     * Keeping the category in the argument bundle lets a fragment the system recreates still find
     * it.
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid's adapter and the click listener use this one list, so a clicked position is
        // also that name's index.
        final List<String> names = new ArrayList<>();
        for (CategoryLevel2 sub : ((CategoryLevel1) getArguments().getSerializable("category")).getSub()) {
            names.add(sub.getName());
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchResultActivity.open(getActivity(), names.get(position));
            }
        });
        return grid;
    }
}
