/*
 * The search page's presenter contract: init wires the page once, loadData fetches the server's
 * words, resume refreshes the history and search records one word.
 */
package com.alnovan.shoppingguide.page.search.presenter;

import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {

    /** The page is shown again: its history may have changed. */
    void resume();

    /** Sets up the search bar, the lists and the history. */
    void init();

    /** Loads the hot words and the category tags. */
    void loadData();

    /** Stores the word in the history and opens the result. */
    void search(Goods_Search_Hot_New word);
}
