/*
 * Serializable carrier of the few fields the detail screen opens with. GoodsListAdapter fills id,
 * image and goodsName from a GoodsBean and leaves eventRoute unset, so on that path it stays null.
 */
package com.alnovan.shoppingguide.model;

import java.io.Serializable;

/**
 * The good that the goods detail screen opens with.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
