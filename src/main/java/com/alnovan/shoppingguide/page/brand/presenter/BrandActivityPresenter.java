/*
 * Contract the brand screen calls to start loading its categories.
 */
package com.alnovan.shoppingguide.page.brand.presenter;

public interface BrandActivityPresenter {

    /** Fetches the brand categories and shows a page for each. */
    void loadData();
}
