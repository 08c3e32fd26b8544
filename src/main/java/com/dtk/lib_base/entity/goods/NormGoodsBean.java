/*
 * Holds one good of a ranking as the API sends it. Because it is Serializable, it can be put whole
 * into a Bundle or an Intent.
 */
package com.dtk.lib_base.entity.goods;

import java.io.Serializable;

/**
 * A good of a ranking, as the API sends it.
 */
public class NormGoodsBean implements Serializable {

    private String id;
    private String title;
    private String image;
    /**
     * Kept as text; MoneyUtils turns such strings into numbers and gives 0 for a missing or
     * malformed value.
     */
    private String price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}
