/*
 * One page of brands; comparing total with the brands loaded so far tells whether more pages
 * remain.
 */
package com.alnovan.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * A page of a category's brands and the number of its brands in all pages.
 */
public class BrandListBean {

    private List<BrandBean> list;
    private int total;

    public List<BrandBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
