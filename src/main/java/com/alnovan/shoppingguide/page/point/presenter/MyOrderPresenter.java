/*
 * Contract for the my-orders screen: one init call sets everything up.
 */
package com.alnovan.shoppingguide.page.point.presenter;

public interface MyOrderPresenter {

    void init();
}
