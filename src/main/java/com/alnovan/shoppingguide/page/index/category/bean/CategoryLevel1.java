/*
 * Plain data holder for one level-1 category, with getters and no setters; an empty getImage is
 * treated by CategoryTabAdapter as no image.
 */
package com.alnovan.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-1 category of the super category tab: its name, its image (empty when it has none) and
 * its level-2 categories.
 */
public class CategoryLevel1 implements Serializable {

    private String name;
    private String image;
    private List<CategoryLevel2> sub;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getSub() {
        return sub;
    }
}
