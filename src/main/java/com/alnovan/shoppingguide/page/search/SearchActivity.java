/*
 * Hosts DtkSearchFragment in the search frame and passes it the tag string from the starting
 * intent.
 */
package com.alnovan.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.dataoke.shoppingguide.app368236.R;

/**
 * The search screen: the host of the search page.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // This runs only on a first creation. After a recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_search_content,
                    DtkSearchFragment.newInstance(getIntent().getStringExtra(SearchNavigator.EXTRA_TAG))).commit();
        }
    }
}
