/*
 * Exercises the flash-sale tab of the index activity against the rule's server. open clicks the
 * tab and returns its fragment view, and openTab also waits for the round pager's adapter. page,
 * round, showList and text reach into a round's page, its "page_obj" argument, its list and the
 * first row's text views. tick moves the system clock and then runs one second of the main looper,
 * so countdowns redraw against the jumped time. drag feeds a whole touch gesture to a view. The
 * tests cover round selection, both kinds of countdown, pull-to-refresh, empty and failing rounds,
 * and the static views released when the activity is destroyed.
 */
package com.alnovan.shoppingguide.page.index.ddq;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.alnovan.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.alnovan.shoppingguide.model.IntentGoodsDetailBean;
import com.alnovan.shoppingguide.model.RushBuyRoundBean;
import com.alnovan.shoppingguide.page.detail.GoodsDetailActivity;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;


import java.time.Duration;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /**
     * The null check matters because the leaving test destroys the activity itself and clears the
     * field.
     */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the flash-sale tab and returns its view (other tabs hold views with the same ids). */
    private View open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        // Clicks every bar child whose text equals the label; the same label is the fragment tag
        // used below.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("限时抢".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        return activity.getSupportFragmentManager().findFragmentByTag("限时抢").getView();
    }

    private ViewPager openTab() throws Exception {
        ViewPager pager = (ViewPager) open().findViewById(R.id.viewpager);
        // The pager gets its adapter only once the rounds have loaded, so a non-null adapter marks
        // a finished load.
        waitUntil(() -> pager.getAdapter() != null);
        return pager;
    }

    private static Fragment page(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static RushBuyRoundBean round(ViewPager pager, int index) {
        // Each page carries its round as a Serializable under "page_obj", which is how tests read
        // is_current and round_show.
        return (RushBuyRoundBean) page(pager, index).getArguments().getSerializable("page_obj");
    }

    /** Shows the page and waits until its first row is laid out. */
    private static RecyclerView showList(ViewPager pager, int index) throws Exception {
        // Switches without smooth scrolling so the page changes at once. It then waits for the
        // page view and for row 0 to be bound, because the list fills only after its own request.
        pager.setCurrentItem(index, false);
        waitUntil(() -> page(pager, index).getView() != null);
        RecyclerView list = (RecyclerView) page(pager, index).getView().findViewById(R.id.swipe_target);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Even Duration.ZERO still idles one second, enough for one per-second countdown step. Two
     * zero ticks lower the count time by exactly 1, as the started-round test checks.
     */
    private static void tick(Duration clockJump) {
        ShadowSystemClock.advanceBy(clockJump);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void roundsFillIndicatorAndPagerWithTheCurrentRoundSelected() throws Exception {
        ViewPager pager = openTab();
        // The indicator is a sibling of the pager, so it is looked up in the pager's parent.
        RecyclerView indicator = (RecyclerView) ((View) pager.getParent()).findViewById(R.id.recycler_indicator);
        int current = pager.getCurrentItem();

        // One indicator item per round, matching the pager's page count.
        assertEquals(pager.getAdapter().getCount(), indicator.getAdapter().getItemCount());
        // On opening, the pager starts on the round flagged is_current 1, and that round's
        // indicator item is selected with the rushing status.
        assertEquals(1, round(pager, current).getIs_current());
        waitUntil(() -> indicator.findViewHolderForAdapterPosition(current) != null);
        View item = indicator.findViewHolderForAdapterPosition(current).itemView;
        assertTrue(item.isSelected());
        assertEquals("抢购中", ((TextView) item.findViewById(R.id.tv_ddq_round_status)).getText().toString());

        // Needs current ≥ 1. The indicator is scrolled so the previous item's holder exists before
        // waiting on its selection. Clicking the current round's item then brings the pager back.
        pager.setCurrentItem(current - 1);
        indicator.scrollToPosition(current - 1);
        waitUntil(() -> indicator.findViewHolderForAdapterPosition(current - 1).itemView.isSelected());
        indicator.findViewHolderForAdapterPosition(current).itemView.performClick();
        assertEquals(current, pager.getCurrentItem());
    }

    @Test
    public void failedRoundsShowTheErrorAndReloadRecovers() throws Exception {
        // The connection breaks before opening, so the rounds request fails and the tab's reload
        // layout is shown.
        server.breakConnection();
        View tab = open();
        waitUntil(() -> tab.findViewById(R.id.linear_net_error_reload).isShown());

        server.restoreConnection();
        tab.findViewById(R.id.btn_net_error_reload).performClick();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
        // Success means an adapter with at least one round.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
    }

    @Test
    public void startedRoundCountsDownToItsEndAndOpensTheDetail() throws Exception {
        ViewPager pager = openTab();
        RecyclerView list = showList(pager, pager.getCurrentItem());
        RecEveryRushingListAdapterTest adapter = (RecEveryRushingListAdapterTest) list.getAdapter();
        // A started round's rows show the rush status and the countdown-to-end hint.
        assertEquals("现在抢", text(list, R.id.item_tv_every_rush_goods_status));
        assertEquals("距福利结束还剩", text(list, R.id.item_tv_count_remind));

        tick(Duration.ZERO);
        long left = adapter.getItem(0).getCountTime();
        assertTrue(left > 0);
        // The seconds field shows the remaining count modulo 60 as two digits, for example 125
        // left gives "05".
        assertEquals(String.format("%02d", left % 60), text(list, R.id.item_countdown_view_tv_second));
        tick(Duration.ZERO);
        assertEquals(left - 1, adapter.getItem(0).getCountTime());

        // Clicking the row opens GoodsDetailActivity with an IntentGoodsDetailBean whose goods
        // name equals the row item's name.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getItem(0).getName(), ((IntentGoodsDetailBean)
                detail.getSerializableExtra(GoodsDetailNavigator.EXTRA_GOODS)).getGoodsName());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(pager, pager.getCurrentItem()).getView()
                .findViewById(R.id.swipeToLoadLayout);
        // Refreshes and waits for it to finish, so the list is freshly bound before the clock
        // jump.
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());

        // After a one-day jump the round is over, and the row's base view collapses to height 1.
        tick(Duration.ofDays(1));
        assertEquals(1, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_relative_every_rush_base).getLayoutParams().height);

        swipe.setRefreshing(true); // the same row bound again to a good still on sale
        // Also waits until row 0 is rebound. Its base height must return to 30 dp converted to
        // pixels.
        waitUntil(() -> !swipe.isRefreshing() && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(ScreenUtil.dp2px(30.0), list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_relative_every_rush_base).getLayoutParams().height);
    }

    /** A pull down from y0 through the other points, let go at the last one. */
    private static void drag(View view, long downTime, float... ys) {
        // All events share downTime at x 10. Each move is stamped one millisecond later than the
        // previous one, and UP comes one millisecond after the last move, at the last y.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i, MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + ys.length, MotionEvent.ACTION_UP, 10,
                ys[ys.length - 1], 0));
    }

    @Test
    public void aNewPullIsMeasuredFromWhereItStartsNotWhereTheLastEnded() throws Exception {
        ViewPager pager = openTab();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) showList(pager, pager.getCurrentItem()).getParent();
        // The first pull goes from 100 to 150 and is released at 150. The second starts at 400,
        // far from where the first ended.
        drag(swipe, 1000, 100, 140, 150);
        IndexDdqNewFragment.scrollOffset = -1; // the bar above is collapsed

        drag(swipe, 2000, 400, 440, 435); // pulled down, then turned back up: the bar stays
        // Measured from its own start, the second pull goes +40 and then back to +35. Refresh is
        // expected to stay enabled with the bar collapsed, so 150 from the earlier drag must not
        // serve as the origin.
        assertTrue(swipe.isRefreshEnabled());
    }

    @Test
    public void leavingReleasesTheViewsTheTabSharesWithItsPages() throws Exception {
        openTab();
        // Destroying the activity must clear the static app bar and float-button holders that the
        // pages read.
        controller.pause().stop().destroy();
        controller = null;
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
    }

    @Test
    public void upcomingRoundCountsDownToItsStartThenTurnsToRush() throws Exception {
        ViewPager pager = openTab();
        // Starts from the last round. A round whose round_show ends with "22:00" is the empty one
        // in the server data, so the test steps back one when the last round is that one.
        int upcoming = pager.getAdapter().getCount() - 1;
        if (round(pager, upcoming).getRound_show().endsWith("22:00")) {
            upcoming--; // the empty round
        }
        RecyclerView list = showList(pager, upcoming);
        // Upcoming rounds use the ready-list adapter and show the starting status and the
        // countdown-to-start hint.
        assertTrue(list.getAdapter() instanceof RecEveryRushReadyListAdapterTest);
        assertEquals("即将开始", text(list, R.id.item_tv_every_rush_goods_status));
        assertEquals("距开始还有", text(list, R.id.item_tv_count_remind));

        // A one-day jump passes the start time. The wait then expects the row to switch to the
        // rushing status.
        tick(Duration.ofDays(1));
        waitUntil(() -> "现在抢".equals(text(list, R.id.item_tv_every_rush_goods_status)));
    }

    @Test
    public void emptyRoundShowsTheEmptyLayout() throws Exception {
        ViewPager pager = openTab();
        int empty = 0;
        // Scans forward for the round whose round_show ends with "22:00", the one served with no
        // goods.
        while (!round(pager, empty).getRound_show().endsWith("22:00")) {
            empty++;
        }
        showList(pager, empty);
        // isShown also requires every ancestor to be visible, so this proves the empty layout is
        // really on screen.
        assertTrue(page(pager, empty).getView().findViewById(R.id.relative_empty_base).isShown());
    }

    @Test
    public void failedRoundListShowsTheErrorAndReloadRecovers() throws Exception {
        ViewPager pager = openTab();
        // The connection breaks only after the rounds have loaded, so just the other round's list
        // request fails.
        server.breakConnection();
        // Uses the previous round, or round 1 when the current one is 0, so the page differs from
        // the one already loaded.
        int other = pager.getCurrentItem() > 0 ? pager.getCurrentItem() - 1 : 1;
        pager.setCurrentItem(other);
        waitUntil(() -> page(pager, other).getView() != null);
        View view = page(pager, other).getView();
        waitUntil(() -> view.findViewById(R.id.linear_net_error_reload).isShown());

        server.restoreConnection();
        view.findViewById(R.id.btn_net_error_reload).performClick();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.swipe_target);
        // A set adapter marks a successful reload, after which the error layout must be hidden.
        waitUntil(() -> list.getAdapter() != null);
        assertFalse(view.findViewById(R.id.linear_net_error_reload).isShown());
    }
}
