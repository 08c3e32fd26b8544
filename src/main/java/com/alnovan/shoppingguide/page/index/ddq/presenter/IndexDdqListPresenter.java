/*
 * Drives one flash-sale round's goods list: the float button position, the list set-up and loading
 * by type code.
 */
package com.alnovan.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void updatePosition(int position);

    void initList();

    /** 70004: first load, 70002: reload after an error (both show the loading layout), 70001: pull to refresh. */
    void loadData(int type);
}
