/*
 * Robolectric tests of MyOrderSearchActivity, which looks an order up by its number. open runs
 * before each test, signs an account in and sets the activity up, and close destroys it
 * afterwards. enterAndSearch types a number and clicks search; search adds the checks that loading
 * shows at once and hides when the answer dialog appears, then returns the dialog's message. The
 * cases cover a found order, a blank number, an unknown number, and a failed search with reload.
 */
package com.alnovan.shoppingguide.page.point;

import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderSearchActivityTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<MyOrderSearchActivity> controller;
    private MyOrderSearchActivity activity;

    @Before
    public void open() throws Exception {
        MyOrderActivityTest.logIn("gina");
        controller = Robolectric.buildActivity(MyOrderSearchActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * isShown is false when the view or any of its ancestors is hidden.
     */
    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private void enterAndSearch(String orderNo) {
        ((EditText) activity.findViewById(R.id.edt_order_search_order_no)).setText(orderNo);
        activity.findViewById(R.id.linear_order_search_do_search).performClick();
    }

    /** Searches a number and returns what the answer dialog says. */
    private String search(String orderNo) throws Exception {
        enterAndSearch(orderNo);
        assertTrue(shown(R.id.linear_loading));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(shown(R.id.linear_loading));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void searchShowsTheOrderOfTheNumber() throws Exception {
        assertEquals("订单查询", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        String found = search("2025120220450003");

        // The message must contain the goods name, the status and the price; on failure the whole
        // message is printed.
        assertTrue(found, found.contains("每日坚果礼盒") && found.contains("已收货") && found.contains("39.00"));
        // The network settings link must start an intent with the action
        // Settings.ACTION_WIRELESS_SETTINGS.
        activity.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNumberAsksForOne() {
        // A single space counts as empty: a toast asks for a number, loading never shows and no
        // dialog opens.
        enterAndSearch(" ");

        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.linear_loading));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anUnknownNumberIsNotFound() throws Exception {
        // An unknown number still gets a dialog, whose whole message is the not-found text.
        assertEquals("未查询到该订单", search("2025000000000000"));
    }

    @Test
    public void aFailedSearchShowsTheErrorLayoutWhoseReloadSearchesAgain() throws Exception {
        // A failed search shows the error layout instead of a dialog; after the restore, reload
        // searches the same number again, and the answer dialog appearing goes with the error
        // layout hiding.
        server.breakConnection();
        enterAndSearch("2025112514080004");
        waitUntil(() -> shown(R.id.linear_net_error_reload));

        server.restoreConnection();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(shown(R.id.linear_net_error_reload));
    }
}
