/*
 * Holds a good's values for its share poster; it is Serializable so the share screen can pass it
 * through an intent under BundleKeys.GOODS. It has getters only, so its fields are filled by
 * deserialization rather than by calls here. The field names keep the snake_case spelling, and so
 * do the getters.
 */
package com.alnovan.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * A good as its share poster shows it; amounts are decimal strings, the end time is in seconds.
 */
public class GoodsShareBean implements Serializable {

    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private long goods_end_time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
