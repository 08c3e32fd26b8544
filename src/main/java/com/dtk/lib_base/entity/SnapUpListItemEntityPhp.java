/*
 * Carries one snap-up ranking answer: a banner, two long time values and its goods list. Each
 * field is set and read back unchanged, with no checks.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * A snap-up ranking: its goods, most sold first.
 */
public class SnapUpListItemEntityPhp {

    private String banner;
    /**
     * Kept exactly as received. This class does no arithmetic between deadline and server_time, so
     * any countdown is worked out by the caller, in whatever unit the API uses.
     */
    private long deadline;
    private long server_time;
    private List<NormGoodsBean> data;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
    }
}
