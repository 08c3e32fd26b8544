/*
 * Declares the favourites tab's calls: init once, then load by type.
 */
package com.alnovan.shoppingguide.page.favorite.presenter;

/**
 * The favourites tab's work.
 */
public interface CollectPresenter {

    void init();

    /** 70002: first load, with the loading layout; 70001: refresh. */
    void load(int type);
}
