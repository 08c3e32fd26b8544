package com.alnovan.shoppingguide.model.db;

/**
 * A category of the old home page's pager.
 */
public class Today_Classify {

    private String id;
    private String name;

    /**
     * Returns the id field, although the getter's name differs from the field's.
     */
    public String getCid() {
        return id;
    }

    public String getName() {
        return name;
    }
}
