/*
 * Read-only holder of a level-2 category's name, the element type of CategoryLevel1.getSub.
 */
package com.alnovan.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * A level-2 category, shown in its level-1 category's page.
 */
public class CategoryLevel2 implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
