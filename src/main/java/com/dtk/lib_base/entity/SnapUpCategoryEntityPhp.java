/*
 * Holds one category of the snap-up ranking: its numeric id and display name, both read only.
 */
package com.dtk.lib_base.entity;

/**
 * A category of the snap-up ranking.
 */
public class SnapUpCategoryEntityPhp {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
