/*
 * Loads the flash-sale rounds and sets up their pages.
 */
package com.alnovan.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    void loadData();
}
