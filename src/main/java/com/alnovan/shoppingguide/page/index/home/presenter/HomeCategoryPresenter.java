/*
 * Sets up a category page's list and listeners, tracks its float-button position and reloads it
 * from the first page.
 */
package com.alnovan.shoppingguide.page.index.home.presenter;

/**
 * A category page of the home: its goods, page by page, in the order chosen.
 */
public interface HomeCategoryPresenter {

    void setPosition(int position);

    void setupList();

    void setupListeners();

    /** Loads the first page again: 70002 on first showing or reload, 70001 on pull to refresh. */
    void refresh(int type);
}
