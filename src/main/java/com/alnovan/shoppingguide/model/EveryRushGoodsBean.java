/*
 * Carries one flash-sale good's fields under the names the server uses, plus two fields the app
 * changes while the list runs. Only countTime and countTag have setters; every other field can
 * only be read through this class.
 */
package com.alnovan.shoppingguide.model;

/**
 * A good of a flash-sale round: the round's tag and times (seconds since the epoch), and the
 * seconds left on the round's countdown with its row state (count tag), which the app keeps.
 */
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String sale_price;
    private String item_sold_num;
    private String rushRoundTag;
    private long start_time;
    private long end_time;
    /**
     * Kept apart from start_time and end_time, so a countdown can tick down here without changing
     * the round's own times.
     */
    private long countTime;
    /**
     * Set together with countTime and holds the row state that goes with the countdown.
     */
    private int countTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
