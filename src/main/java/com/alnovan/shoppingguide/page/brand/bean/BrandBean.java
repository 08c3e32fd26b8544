/*
 * A parsed brand with getters only. BrandListAdapter shows its name and picture and hands its
 * goods to the inner goods adapter.
 */
package com.alnovan.shoppingguide.page.brand.bean;

import com.alnovan.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * A brand with its header picture and its goods.
 */
public class BrandBean {

    private String id;
    private String name;
    private String pic;
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
