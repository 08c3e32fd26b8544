/*
 * Keeps one category id in a static field, so every caller in the process reads and writes the
 * same value.
 */
package com.alnovan.shoppingguide.data.prefs;

/**
 * The category that a push asks the home page to show; "-1" for none.
 */
public class CategoryStore {

    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
