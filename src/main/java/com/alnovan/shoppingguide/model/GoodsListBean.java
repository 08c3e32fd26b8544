/*
 * Wraps one page of goods. Because total counts all pages, a caller can compare it with the goods
 * loaded so far to tell whether more remain.
 */
package com.alnovan.shoppingguide.model;

import java.util.List;

/**
 * A page of goods and the number of goods in all pages.
 */
public class GoodsListBean {

    private List<GoodsBean> list;
    private int total;
    private int invalid_num;

    public List<GoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getInvalid_num() {
        return invalid_num;
    }
}
