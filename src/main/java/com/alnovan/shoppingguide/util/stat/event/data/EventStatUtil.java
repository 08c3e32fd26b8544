/*
 * Writes events to LogUtil.debug and builds the route strings attached to them.
 */
package com.alnovan.shoppingguide.util.stat.event.data;

import android.content.Context;

import com.alnovan.shoppingguide.util.common.LogUtil;

/**
 * Event statistics. Stand-in: the statistics service is not part of this app, so events are only
 * logged.
 */
public class EventStatUtil {

    /**
     * extra is joined by its toString, so a list prints as "[a, b]".
     */
    public static void onEvent(Context context, String type, String name, String position, String mode,
                               Object extra) {
        LogUtil.debug("event " + type + " " + name + " " + position + " " + mode + " " + extra);
    }

    /** The route an event came by: the position, then the name, joined by "-" when both are set. */
    public static String buildEventRoute(boolean reset, String position, String name) {
        String p = position == null ? "" : position;
        String n = name == null ? "" : name;
        // Examples: reset true gives just the name; ("home", "banner") gives "home-banner";
        // ("home", "") gives "home"; (null, "x") gives "x".
        if (reset || p.isEmpty()) {
            return n;
        }
        return n.isEmpty() ? p : p + "-" + n;
    }
}
