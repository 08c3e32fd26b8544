/*
 * A read-only record of a round as the server sends it; being Serializable, it can be passed
 * between screens.
 */
package com.alnovan.shoppingguide.model;

import java.io.Serializable;

/**
 * A flash-sale round: its start (seconds since the epoch), the time it shows, its state
 * text, and whether it is the round on sale now.
 */
public class RushBuyRoundBean implements Serializable {

    private long start_time;
    private String round_show;
    private String round_status;
    /**
     * An int flag, not a boolean, so callers test its value to find the round on sale now.
     */
    private int is_current;

    public long getStart_time() {
        return start_time;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getRound_status() {
        return round_status;
    }

    public int getIs_current() {
        return is_current;
    }
}
