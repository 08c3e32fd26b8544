/*
 * Read-only holder of one tab; Serializable, so the whole tab can be put into an Intent or Bundle
 * extra.
 */
package com.alnovan.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * An order status tab: its status ({@code id}, 0 for all orders) and its name.
 */
public class OrderTabBean implements Serializable {

    private int id;
    private String tabName;

    public int getId() {
        return id;
    }

    public String getTabName() {
        return tabName;
    }
}
