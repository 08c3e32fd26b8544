/*
 * Robolectric tests that start IndexActivity, switch its bottom tab bar to the "9.9" tab, and
 * check that tab's fragment against data served through ApiServerRule. openTab builds the activity
 * controller and must run first in every test, because close in @After tears down the controller
 * it stores. Loads finish after the triggering call, so each check that depends on one goes
 * through waitUntil before asserting. The tests cover the pager of category pages, the top entry
 * list, the float back-to-top button, the error layout with reload, pull-to-refresh gated by the
 * app bar, and a push intent routed to the web screen.
 */
package com.alnovan.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.web.WebActivity;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.IntentDataBean;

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
public class IndexNineNewFragmentTest {

    /**
     * A fresh rule per test; its breakConnection and restoreConnection switch loads between
     * failing and succeeding for the error-path tests.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Assigned only in openTab; close dereferences it, so a test that never calls openTab fails in
     * teardown with a NullPointerException.
     */
    private ActivityController<IndexActivity> controller;

    @After
    public void close() {
        // Runs the rest of the lifecycle so each test's activity is destroyed before the next test
        // builds its own.
        controller.pause().stop().destroy();
    }

    /** Opens the launcher's 9.9 tab; returns its view (other tabs hold views under the same ids). */
    private View openTab() {
        // setup() takes the activity through create, start and resume, so the tab bar is laid out
        // and its children can be clicked.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        LinearLayout bar = (LinearLayout) controller.get().findViewById(R.id.linear_index_tab_bar);
        // Matches tabs by their label rather than their position, so reordering the bar does not
        // break it; if no child reads "9.9", nothing is clicked and findFragmentByTag below
        // returns null, failing with a NullPointerException.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("9.9".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        // Returns the fragment's own view so later findViewById calls resolve inside this tab and
        // not inside a sibling tab that reuses the same ids.
        return controller.get().getSupportFragmentManager().findFragmentByTag("9.9").getView();
    }

    @Test
    public void showsEntriesAndCategoryPagesAndAnEntryOpensItsGatherList() throws Exception {
        View tab = openTab();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
        // The pager gets its adapter only after the category load answers; 8 is the page count the
        // served data yields.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(8, pager.getAdapter().getCount());
        // isShown also checks ancestors, so this proves the loading layout is hidden once the
        // pages exist.
        assertFalse(tab.findViewById(R.id.linear_loading).isShown());

        // The pager keeps the neighbouring page attached, so child 1 exists but still has 0 rows;
        // it loads its 2 rows only after it is selected.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        waitUntil(() -> page.getAdapter().getItemCount() == 3);
        RecyclerView next = (RecyclerView) pager.getChildAt(1);
        assertEquals(0, next.getAdapter().getItemCount());
        pager.setCurrentItem(1);
        waitUntil(() -> next.getAdapter().getItemCount() == 2);

        // Clicking entry 1 must start the gather list with that entry's text as "intent_title" and
        // "hot" as "intent_tag", the extras NineGatherGoodsListActivityTest launches with.
        RecyclerView entries = (RecyclerView) tab.findViewById(R.id.recycler_nine_new_top_navigation);
        TextView entry = (TextView) entries.getChildAt(1);
        entry.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(entry.getText().toString(), started.getStringExtra("intent_title"));
        assertEquals("hot", started.getStringExtra("intent_tag"));
    }

    @Test
    public void theShownPageDrivesTheFloatButtonBackToTheTop() throws Exception {
        View tab = openTab();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        RecyclerView next = (RecyclerView) pager.getChildAt(1);
        waitUntil(() -> page.getAdapter().getItemCount() == 3);
        View button = tab.findViewById(R.id.relative_float_btn);
        // The button stays hidden while the first page sits at its top.
        assertFalse(button.isShown());

        // Scrolling 3000 pixels down past the 3 rows shows the button, and both counters read "3":
        // the row reached and the rows loaded are the same on this short page.
        page.scrollBy(0, 3000);
        assertTrue(button.isShown());
        assertEquals("3", ((TextView) tab.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("3", ((TextView) tab.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // A click scrolls the page back to offset 0, after which the button hides again.
        button.performClick();
        waitUntil(() -> page.computeVerticalScrollOffset() == 0);
        assertFalse(button.isShown());

        // Once page 1 is current, scrolling page 0 no longer shows the button, so only the page on
        // screen drives it.
        pager.setCurrentItem(1);
        waitUntil(() -> next.getAdapter().getItemCount() == 2);
        page.scrollBy(0, 3000);
        assertFalse(button.isShown());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // Breaking the connection before openTab makes the first load fail and show the error
        // layout.
        server.breakConnection();
        View tab = openTab();
        waitUntil(() -> tab.findViewById(R.id.linear_net_error_reload).isShown());

        // After the restore, reload repeats the load; success is the pager gaining an adapter and
        // the error layout hiding.
        server.restoreConnection();
        tab.findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> ((ViewPager) tab.findViewById(R.id.viewpager)).getAdapter() != null);
        assertFalse(tab.findViewById(R.id.linear_net_error_reload).isShown());
    }

    @Test
    public void pullToRefreshWorksOnlyWithTheAppBarOpen() throws Exception {
        View tab = openTab();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout appBar = (AppBarLayout) tab.findViewById(R.id.app_bar_layout);
        waitUntil(() -> ((ViewPager) tab.findViewById(R.id.viewpager)).getAdapter() != null);
        // Collapsing the app bar without animation must disable refresh, and expanding it must
        // enable refresh again.
        appBar.setExpanded(false, false);
        waitUntil(() -> !swipe.isRefreshEnabled());
        appBar.setExpanded(true, false);
        waitUntil(swipe::isRefreshEnabled);

        // A refresh started by hand must end on its own once the reload answers.
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void pushIntentOpensItsUrlInTheWebScreen() {
        // openTab is called only to create the controller; newIntent hands the push intent to the
        // already running activity.
        openTab();
        IntentDataBean push = new IntentDataBean();
        push.setUrl("http://127.0.0.1/promo.html");
        // The "INTENT_FROM_TYPE" extra set to "push" plus an IntentDataBean under "intentBean"
        // must make the activity start WebActivity with the bean's URL under EXTRA_URL.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(push.getUrl(), started.getStringExtra(WebActivity.EXTRA_URL));
    }
}
