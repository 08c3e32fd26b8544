/*
 * Contract for the order search screen: one init call wires the search.
 */
package com.alnovan.shoppingguide.page.point.presenter;

public interface OrderSearchPresenter {

    void init();
}
