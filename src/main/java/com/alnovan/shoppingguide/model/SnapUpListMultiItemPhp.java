/*
 * Wraps one ranking row for a multi-type list adapter, which calls getItemType to choose the row's
 * layout. The type is fixed at construction, and the caller sets only the holder that matches it:
 * rankTopSnap for type 1, rankListSnap for type 2. The other holder stays null.
 */
package com.alnovan.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * An item of the snap-up ranking list: type 1 holds the top three goods, type 2 one further good.
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {

    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
