/*
 * Robolectric tests of MyOrderActivity, a pager of order-status tabs where each page is a
 * MyOrderListFragment found by its tab name. logIn drives UserLoginActivity to sign an account in
 * before a test opens the order screen, and is package-visible so the other order tests reuse it.
 * open sets the activity up and waits until either the pager has an adapter or the error layout
 * shows, so every test starts from a settled screen. The tests cover the title, the tabs, the
 * remind bar and the search entry, per-tab loading and refresh, errors and reload at screen and
 * page level, and the signed-out path through login.
 */
package com.alnovan.shoppingguide.page.point;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    static void logIn(String account) throws Exception {
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class).setup();
        UserLoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(account);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        controller.pause().stop().destroy();
    }

    private ActivityController<MyOrderActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Either branch can end the wait, so a test that broke the connection gets back a screen that
     * shows the error layout and has no adapter yet.
     */
    private MyOrderActivity open() throws Exception {
        controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity activity = controller.get();
        waitUntil(() -> pager(activity).getAdapter() != null
                || activity.findViewById(R.id.linear_net_error_reload).isShown());
        return activity;
    }

    private static ViewPager pager(MyOrderActivity activity) {
        return (ViewPager) activity.findViewById(R.id.viewpager_my_order);
    }

    /**
     * Casts every fragment in the manager to MyOrderListFragment, so any other fragment type there
     * throws ClassCastException; a tab name with no match raises an AssertionError naming it.
     */
    private static MyOrderListFragment page(MyOrderActivity activity, String tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.equals(((MyOrderListFragment) f).getTabName())) {
                return (MyOrderListFragment) f;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    private static int rows(MyOrderActivity activity, String tab) {
        return page(activity, tab).getRecyclerView().getAdapter().getItemCount();
    }

    /**
     * Reads the first attached row as a TextView; the tests use it for single placeholder rows
     * such as "暂无订单" and "请先登录".
     */
    private static String firstRow(MyOrderActivity activity, String tab) {
        return ((TextView) page(activity, tab).getRecyclerView().getChildAt(0)).getText().toString();
    }

    @Test
    public void myOrdersShowsTheStatusTabsTheRemindAndTheSearch() throws Exception {
        logIn("dave");
        MyOrderActivity activity = open();

        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        // Five status tabs; the indicator's first child holds the tab titles, and the one at index
        // 2 must read "已收货".
        assertEquals(5, pager(activity).getAdapter().getCount());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator_my_order)).getChildAt(0);
        assertEquals("已收货", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Closing the remind bar hides it, the right top button starts MyOrderSearchActivity, and
        // the left back button finishes the screen.
        activity.findViewById(R.id.linear_point_order_remind_close).performClick();
        assertFalse(activity.findViewById(R.id.linear_point_order_remind).isShown());
        activity.findViewById(R.id.linear_right_btn).performClick();
        assertEquals(MyOrderSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTabListsItsOrdersRefreshesAndShowsWhenItHasNone() throws Exception {
        logIn("erin");
        MyOrderActivity activity = open();
        // "全部" holds 5 orders, and the count after a refresh is still 5, so a refresh replaces
        // rows rather than appending them.
        waitUntil(() -> rows(activity, "全部") == 5);

        page(activity, "全部").getSwipeLayout().setRefreshing(true);
        waitUntil(() -> !page(activity, "全部").getSwipeLayout().isRefreshing());
        assertEquals(5, rows(activity, "全部"));

        // Selecting tabs 1 and 4 loads each tab's own page; a tab without orders shows one "暂无订单"
        // row, so its count is 1, not 0.
        pager(activity).setCurrentItem(1);
        waitUntil(() -> rows(activity, "已付款") == 2);
        pager(activity).setCurrentItem(4);
        waitUntil(() -> rows(activity, "已失效") == 1);
        assertEquals("暂无订单", firstRow(activity, "已失效"));
    }

    @Test
    public void failedLoadsShowTheErrorLayoutWhoseReloadRecovers() throws Exception {
        logIn("fay");
        // The screen's first load fails; after the restore, reload brings the pager and the 5
        // orders of "全部".
        server.breakConnection();
        MyOrderActivity activity = open();
        server.restoreConnection();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> pager(activity).getAdapter() != null);
        waitUntil(() -> rows(activity, "全部") == 5);

        // Breaking the connection before tab 2 is selected makes only that page fail: it shows its
        // own error layout, and its own reload button brings its 1 row back.
        server.breakConnection();
        pager(activity).setCurrentItem(2);
        MyOrderListFragment page = page(activity, "已收货");
        waitUntil(() -> page.getErrorLayout().isShown());
        server.restoreConnection();
        page.getReloadButton().performClick();
        waitUntil(() -> rows(activity, "已收货") == 1);
        assertFalse(page.getErrorLayout().isShown());
    }

    @Test
    public void aSignedOutUserIsSentToLoginAndSeesTheOrdersBackSignedIn() throws Exception {
        // Without logIn, opening the screen starts UserLoginActivity and "全部" shows a single
        // "请先登录" row.
        MyOrderActivity activity = open();

        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> rows(activity, "全部") == 1);
        assertEquals("请先登录", firstRow(activity, "全部"));

        // Stopping the screen, signing in and then restarting it must reload the orders to 5
        // without recreating the activity.
        controller.pause().stop();
        logIn("gus");
        controller.restart().start().resume();
        waitUntil(() -> rows(activity, "全部") == 5);
    }
}
