/*
 * Every field has a getter and a setter, so the same class can be filled from the server's
 * hot-word list or built by hand for a history entry. Nothing in this class checks assign; callers
 * test it themselves.
 */
package com.alnovan.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A search word: a hot word from the server ({@code assign == 1} marks the recommended one) or an
 * entry of the search history.
 */
public class Goods_Search_Hot_New implements Serializable {

    private int act;
    private int assign;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
