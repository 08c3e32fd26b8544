/*
 * Puts the caller's source, statistics tag and hot word into an intent under fixed keys and starts
 * SearchActivity from the given activity.
 */
package com.alnovan.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.page.search.SearchActivity;

/**
 * Opens the search screen: where the user came from, the statistics tag of the page and the hot
 * word to offer.
 */
public class SearchNavigator {

    /**
     * Public so the receiving screen can read the extras under the same names.
     */
    public static final String EXTRA_FROM = "intent_search_from";
    public static final String EXTRA_TAG = "category_tag";
    public static final String EXTRA_HOT_WORD = "intent_search_hot_word";

    public static void startSearch(Activity activity, String from, String tag, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_HOT_WORD, hotWord);
        activity.startActivity(intent);
    }
}
