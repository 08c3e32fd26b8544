/*
 * Each method joins its arguments into one line and writes it with LogUtil.debug; nothing else is
 * recorded or sent.
 */
package com.alnovan.shoppingguide.util.stat;

import android.content.Context;

import com.alnovan.shoppingguide.util.common.LogUtil;

/**
 * Page statistics. Stand-in: the statistics service is not part of this app, so the records are
 * only logged.
 */
public class PageStatUtil {

    public static void trackPage(Context context, String name) {
        LogUtil.debug("page " + name);
    }

    /**
     * Joins page and name with "/", e.g. "page home/banner".
     */
    public static void trackPage(String pageName, String name) {
        LogUtil.debug("page " + pageName + "/" + name);
    }

    /**
     * Fields are joined by spaces; a null one prints as "null".
     */
    public static void recordPageInfo(Context context, String index, String type, String name, String id) {
        LogUtil.debug("page info " + index + " " + type + " " + name + " " + id);
    }

    public static void trackEvent(String pageName, String position, String type, String custom, String name) {
        LogUtil.debug("page event " + pageName + " " + position + " " + type + " " + custom + " " + name);
    }
}
