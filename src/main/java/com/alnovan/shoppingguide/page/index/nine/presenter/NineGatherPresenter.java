/*
 * Contract for the 9.9 gather list: set the list up once, then load pages.
 */
package com.alnovan.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {

    void initList();

    /** 70002: first load, with the loading layout; 70001: refresh. */
    void loadData(int type);
}
