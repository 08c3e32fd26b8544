/*
 * Keeps one push tag in a static field for the whole process, starting at "-1"; setTag replaces it
 * with any value, null included, and writes it to the debug log.
 */
package com.alnovan.shoppingguide.push.tag;

import com.alnovan.shoppingguide.util.common.LogUtil;

/**
 * The tag the push service targets this device by (the page shown, "-1" for none). Stand-in: the
 * push service is not part of this app, so the tag is only kept and logged.
 */
public class PushTagManager {

    private static String tag = "-1";

    public static void setTag(String newTag) {
        tag = newTag;
        LogUtil.debug("push tag " + tag);
    }
}
