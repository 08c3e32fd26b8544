/*
 * Robolectric tests that host one MyOrderListLocalFragment alone in a plain AppCompatActivity,
 * without MyOrderActivity around it. host builds the fragment for a single tab, commits it at once
 * and stores the controller that close tears down; each test signs in through
 * MyOrderActivityTest.logIn before calling it. The tests check loading with refresh, and the error
 * layout with reload.
 */
package com.alnovan.shoppingguide.page.point;

import android.support.v7.app.AppCompatActivity;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.page.point.bean.OrderTabBean;
import com.google.gson.Gson;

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

@RunWith(RobolectricTestRunner.class)
public class MyOrderListLocalFragmentTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<AppCompatActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Hosts the page of the "已付款" tab (status 1) as an order pager's activity would. */
    private MyOrderListLocalFragment host() {
        // The tab bean is parsed from JSON with id 1 and the tab name MyOrderActivity uses for
        // that status, rather than built through setters.
        OrderTabBean tab = new Gson().fromJson("{\"id\":1,\"tabName\":\"已付款\"}", OrderTabBean.class);
        MyOrderListLocalFragment page = MyOrderListLocalFragment.newInstance(tab, 1, "my_order");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // commitNow attaches the fragment synchronously, so its views exist as soon as host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static int rows(MyOrderListLocalFragment page) {
        // Gives -1 until an adapter is set, so a wait condition can run before the first load
        // answers without a NullPointerException.
        return page.getRecyclerView().getAdapter() == null ? -1 : page.getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void loadsTheTabsOrdersAndRefreshes() throws Exception {
        MyOrderActivityTest.logIn("hana");
        MyOrderListLocalFragment page = host();
        waitUntil(() -> rows(page) == 2);
        assertFalse(page.getLoadingLayout().isShown());

        // A refresh must leave the tab's count at 2.
        page.getSwipeLayout().setRefreshing(true);
        waitUntil(() -> !page.getSwipeLayout().isRefreshing());
        assertEquals(2, rows(page));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseReloadRecovers() throws Exception {
        MyOrderActivityTest.logIn("ivan");
        // Breaking the connection before host makes the fragment's first load fail.
        server.breakConnection();
        MyOrderListLocalFragment page = host();
        waitUntil(() -> page.getErrorLayout().isShown());

        server.restoreConnection();
        page.getReloadButton().performClick();
        waitUntil(() -> rows(page) == 2);
        assertFalse(page.getErrorLayout().isShown());
    }
}
