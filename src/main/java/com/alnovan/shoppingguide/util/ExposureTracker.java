/*
 * Formats exposure records of a goods list and hands them to EventStatUtil.onEvent.
 */
package com.alnovan.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnovan.shoppingguide.util.stat.event.data.EventStatUtil;

import java.util.List;

/**
 * Exposure statistics of goods lists. Stand-in: the statistics service is not part of this app, so
 * exposures go to the event statistics, which only log.
 */
public class ExposureTracker {

    /** The list's items on screen, from the first visible one, out of the loaded ones. */
    public static void recordExposure(int first, String loadedCount, int minLoaded, String pageType,
                                      String pageName, String pageId, String eventRoute, RecyclerView recyclerView) {
        // The cast requires a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // The extra reads route: first-last/loaded, e.g. "home: 3-8/40".
        EventStatUtil.onEvent(recyclerView.getContext(), pageType, pageName, pageId, "exposure",
                eventRoute + ": " + first + "-" + last + "/" + loadedCount);
    }

    /** Sends the exposed goods from {@code from} on, and forgets them. */
    public static void uploadExposure(int from, List<String> goodsIds, String eventRoute) {
        if (goodsIds.size() > from) {
            // subList is a view of the caller's list, so clearing it removes the sent ids from
            // that list: five ids with from 2 sends ids 2 to 4 and leaves two.
            List<String> sent = goodsIds.subList(from, goodsIds.size());
            EventStatUtil.onEvent(null, "exposure", "upload", eventRoute, "exposure", sent);
            sent.clear();
        }
    }
}
