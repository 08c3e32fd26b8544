/*
 * Contract for one order tab page: init once, then load with a type code.
 */
package com.alnovan.shoppingguide.page.point.presenter;

public interface OrderListPresenter {

    void init();

    /** 70004: first load, under the loading layout; 70001: pull to refresh. */
    void loadData(int type);
}
