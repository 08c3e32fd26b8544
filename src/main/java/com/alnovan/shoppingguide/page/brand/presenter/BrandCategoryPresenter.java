/*
 * Declares the two calls a brand category page makes on its presenter: set the lists up once, then
 * load.
 */
package com.alnovan.shoppingguide.page.brand.presenter;

public interface BrandCategoryPresenter {

    /** Sets up the lists of the page. */
    void init();

    /** Loads the first page of brands: 70004 the page's first load, 70001 a pull to refresh. */
    void loadData(int type);
}
