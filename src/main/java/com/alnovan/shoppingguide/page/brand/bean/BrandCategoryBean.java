/*
 * A read-only category. Its id, name and picture go into the fragment for its page, and its name
 * is also the tab title.
 */
package com.alnovan.shoppingguide.page.brand.bean;

/**
 * A brand category: a tab of the brand screen, with its header picture.
 */
public class BrandCategoryBean {

    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
