/*
 * Data for the 9.9 corner reply: navigation entries, each with a title and tag, and categories,
 * each with an id and name. Nothing here initializes the fields, and there are no setters, so each
 * stays null until something fills it.
 */
package com.alnovan.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 corner: its navigation entries (each opens the goods gathered under a tag) and the
 * categories of its pages.
 */
public class NineIndexBean {

    private List<Navigation> navigation;
    private List<Category> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public static class Navigation {
        private String title;
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }
    }

    public static class Category {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
