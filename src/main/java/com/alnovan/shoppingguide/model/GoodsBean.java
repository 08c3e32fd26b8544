/*
 * Holds one good as parsed from the API, with getters only. It is Serializable, so it can be put
 * into an Intent or Bundle.
 */
package com.alnovan.shoppingguide.model;

import java.io.Serializable;

/**
 * A good of the catalogue, as the API sends it.
 */
public class GoodsBean implements Serializable {

    private String id;
    private String title;
    private String desc;
    private String pic;
    private String price;
    private String original_price;
    /**
     * Stored as a double, unlike price and original_price, which are strings. GoodsListAdapter
     * compares it with 0 to decide whether the coupon and the original price show, and prints it
     * with no decimals.
     */
    private double coupon;
    private int sales;
    private String cid;
    private int is_tmall;
    private long end_time;
    /** In a favourites list: the coupon has ended. */
    private boolean invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }

    public String getCid() {
        return cid;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getEnd_time() {
        return end_time;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
