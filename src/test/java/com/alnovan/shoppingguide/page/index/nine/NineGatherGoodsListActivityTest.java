/*
 * Robolectric tests of NineGatherGoodsListActivity, launched with the same "intent_title" and
 * "intent_tag" extras the 9.9 tab's entries send. open builds the intent, sets the activity up and
 * stores the controller that close tears down after each test. Against data served through
 * ApiServerRule, the tests check paged loading of a tag's goods, the back-to-top button, refresh,
 * a tag with no goods, and the error layout with reload.
 */
package com.alnovan.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<NineGatherGoodsListActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * The title extra becomes the page title and the tag picks which goods are returned: in these
     * tests "hot" yields 20 goods in pages of 10, "under6" yields 4 and "none" yields 0.
     */
    private NineGatherGoodsListActivity open(String title, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", title).putExtra("intent_tag", tag);
        controller = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(NineGatherGoodsListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsOfItsTagPageByPageAndRefreshes() throws Exception {
        NineGatherGoodsListActivity activity = open("爆款热销", "hot");
        assertEquals("爆款热销", text(activity, R.id.tv_goods_list_title));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // The first page gives 10 rows; scrolling to its last row, position 9, loads the next page
        // and brings the count to 20.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(19);
        // At row 19 the float button shows "20" for both counters: the row reached and the rows
        // loaded.
        waitUntil(() -> activity.findViewById(R.id.relative_float_btn).isShown());
        assertEquals("20", text(activity, R.id.tv_float_btn_num_current));
        assertEquals("20", text(activity, R.id.tv_float_btn_num_total));
        activity.findViewById(R.id.relative_float_btn).performClick();
        // The click must scroll the list until it can no longer move up, that is, back to its top.
        waitUntil(() -> !list.canScrollVertically(-1));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        // A refresh replaces the list with the first page, so the count drops from 20 back to 10
        // instead of growing.
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());

        // The back button must finish the activity.
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTagWithoutGoodsShowsAnEmptyList() throws Exception {
        NineGatherGoodsListActivity activity = open("专区", "none");
        // Waiting for the loading layout to hide, then checking for 0 rows and a hidden error
        // layout, tells an empty answer apart from a failed one.
        waitUntil(() -> !activity.findViewById(R.id.linear_loading).isShown());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertFalse(activity.findViewById(R.id.linear_net_error_reload).isShown());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // The first load fails; after the restore, reload fetches the 4 goods of "under6" and
        // hides the error layout.
        server.breakConnection();
        NineGatherGoodsListActivity activity = open("6元专区", "under6");
        waitUntil(() -> activity.findViewById(R.id.linear_net_error_reload).isShown());

        server.restoreConnection();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertFalse(activity.findViewById(R.id.linear_net_error_reload).isShown());
    }
}
