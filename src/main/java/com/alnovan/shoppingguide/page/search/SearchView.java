/*
 * Exposes the search page's widgets and host to SearchPresenterImpl, which wires every listener
 * and fills every block through these getters. The page itself keeps only two behaviours: reading
 * the trimmed keyword and starting a search. The presenter compares getKeyword with each
 * related-word answer to drop stale ones.
 */
package com.alnovan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page as its presenter sees it.
 */
public interface SearchView {

    /**
     * The presenter uses this as its context for the history store, the request parameters and the
     * related-word adapter, and to start the result screen.
     */
    Activity getHostActivity();

    /**
     * Read once in init, for the hot word whose name becomes the box's hint.
     */
    Intent getHostIntent();

    CleanableEditText getEditText();

    LinearLayout getSearchTvBackLayout();

    TextView getSearchKeywordView();

    LinearLayout getSearchIconLayout();

    /**
     * This block and the category and history blocks are shown only while their tag lists hold
     * words.
     */
    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    /**
     * Shown when an answer holds related words; hidden for an empty box, an empty answer or a
     * search.
     */
    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    /** The typed keyword, trimmed. */
    String getKeyword();

    /** Searches the keyword; an empty one is ignored. */
    void search(String keyword);
}
