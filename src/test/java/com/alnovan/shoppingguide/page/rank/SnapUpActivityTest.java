/*
 * Robolectric tests of SnapUpActivity against the data ApiServerRule serves. Each category becomes
 * a tab with a SnapUpListFragment page, whose list holds one top item with the first three goods
 * and then one row per further good. Every test calls open() first. Pages are reached through
 * page(index) and their views through the fragment's package-level fields, and waitUntil is given
 * the condition that later steps need. Started intents come from the Robolectric shadow and
 * exposure reports from ShadowLog, and close() destroys each test's activity.
 */
package com.alnovan.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.model.IntentGoodsDetailBean;
import com.alnovan.shoppingguide.model.SnapUpListMultiItemPhp;
import com.alnovan.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.alnovan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<SnapUpActivity> controller;
    private SnapUpActivity activity;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void open() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when it returns.
        controller = Robolectric.buildActivity(SnapUpActivity.class).setup();
        activity = controller.get();
        // The pager's adapter need not be set when setup() returns, and every test reads pages
        // through it, so open() waits for it.
        waitUntil(() -> pager().getAdapter() != null);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /**
     * FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager id>:<position>,
     * so this finds a page the pager has created and gives null for one it has not yet created.
     */
    private SnapUpListFragment page(int index) {
        return (SnapUpListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    private RecyclerView list(SnapUpListFragment page) {
        return page.recyclerGoodsList;
    }

    private SnapUpListMultiAdapter adapter(SnapUpListFragment page) {
        return (SnapUpListMultiAdapter) list(page).getAdapter();
    }

    private void showTab(String title) {
        // The tab strip's first child holds one TextView per tab; every tab whose text equals
        // title is clicked, and a title matching none clicks nothing.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    /** The text the page's load status view shows: its visible notice, or "" for the list. */
    private static String status(SnapUpListFragment page) {
        // Only children that are TextViews count, and the first visible one wins; other visible
        // children are passed over.
        ViewGroup view = page.loadStatusView;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
        }
        return "";
    }

    private String openedGoodsId() {
        // getNextStartedActivity hands out each started intent once, so calls must follow the taps
        // in the same order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return ((IntentGoodsDetailBean) started.getSerializableExtra(GoodsDetailNavigator.EXTRA_GOODS)).getId();
    }

    @Test
    public void categoriesBecomeTabsWithARankingPageEachAndBackCloses() throws Exception {
        open();
        // The served categories give 9 pages, the first titled 全部; 女装 is tab 1, so its page's
        // arguments carry id 1 and index 1.
        assertEquals(9, pager().getAdapter().getCount());
        assertEquals("全部", pager().getAdapter().getPageTitle(0));

        showTab("女装");
        assertEquals(1, pager().getCurrentItem());
        assertEquals(1, page(1).getArguments().getInt("page_id"));
        assertEquals("女装", page(1).getArguments().getString("page_name"));
        assertEquals(1, page(1).getArguments().getInt("page_index"));

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rankingShowsSkeletonThenTopThreeAndARowPerFurtherGood() throws Exception {
        open();
        // Page 1 already exists while page 0 shows, as its neighbour in the pager; its status view
        // is kept here because the skeleton takes it out of the tree.
        View loadStatus = page(1).loadStatusView;
        showTab("女装");
        // The skeleton cover removes the view it covers from its parent, so a null parent shows
        // the skeleton is up; isShown() after the load shows hide() put the view back.
        assertNull(loadStatus.getParent());

        // Four items are one top item (type 1) holding the first three goods plus three rows (type
        // 2), six goods in all; the third top place is 1004 and the first row is 1003.
        waitUntil(() -> adapter(page(1)).getData().size() == 4);
        assertTrue(loadStatus.isShown());
        SnapUpListMultiItemPhp top = adapter(page(1)).getData().get(0);
        assertEquals(1, top.getItemType());
        assertEquals("1004", top.getRankTopSnap().getData().get(2).getId());
        assertEquals(2, adapter(page(1)).getData().get(1).getItemType());
        assertEquals("1003", adapter(page(1)).getData().get(1).getRankListSnap().getId());

        // Position 4 is one past the four data items, so it is the load-more footer; with its end
        // text set, binding it no longer asks for more.
        list(page(1)).scrollToPosition(4);
        // scrollToPosition only requests a layout, so the holder is awaited before its text is
        // read.
        waitUntil(() -> list(page(1)).findViewHolderForAdapterPosition(4) != null);
        assertEquals("没有更多宝贝了",
                ((TextView) list(page(1)).findViewHolderForAdapterPosition(4).itemView).getText().toString());
    }

    @Test
    public void threeOrFewerGoodsFillOnlyTheTopItem() throws Exception {
        open();
        SnapUpListFragment page = page(0);
        // Page 0's own 46 items are awaited first, so that answer cannot arrive after the injected
        // one and replace it.
        waitUntil(() -> adapter(page).getData().size() == 46);
        // Two goods are fewer than the three top places, so both go into the single top item and
        // no rows follow.
        page.showSnapUpList(new Gson().fromJson("{\"data\":[{\"id\":\"7\"},{\"id\":\"8\"}]}",
                SnapUpListItemEntityPhp.class));

        assertEquals(1, adapter(page).getData().size());
        assertEquals(2, adapter(page).getData().get(0).getRankTopSnap().getData().size());
        waitUntil(() -> list(page).findViewHolderForAdapterPosition(0) != null);
        View item = list(page).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.INVISIBLE, item.findViewById(R.id.relative_rank_3_base).getVisibility());
    }

    @Test
    public void emptyRankingShowsTheEmptyView() throws Exception {
        open();
        // Added straight into the activity's content, outside the pager, with id 99, for which the
        // served ranking is expected to be empty; commitNow attaches it before the wait.
        SnapUpListFragment page = SnapUpListFragment.newInstance(99, "无", 0, "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        waitUntil(() -> "暂无数据".equals(status(page)));
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseRetryLoadsAgain() throws Exception {
        open();
        // With the connection broken, page 1's first load fails; only the start of the notice is
        // checked.
        server.breakConnection();
        showTab("女装");
        waitUntil(() -> status(page(1)).startsWith("加载失败"));

        server.restoreConnection();
        ViewGroup loadStatus = page(1).loadStatusView;
        // The retry control is not looked up by id: every shown child of the status view is
        // clicked, after the connection is back.
        for (int i = 0; i < loadStatus.getChildCount(); i++) {
            if (loadStatus.getChildAt(i).isShown()) {
                loadStatus.getChildAt(i).performClick();
            }
        }
        waitUntil(() -> adapter(page(1)).getData().size() == 4);
        assertEquals("", status(page(1)));
    }

    @Test
    public void tappingATopPlaceOrARowOpensThatGoodsDetail() throws Exception {
        open();
        showTab("女装");
        waitUntil(() -> adapter(page(1)).getData().size() == 4);
        // Waiting for position 1 makes sure both the top item at 0 and the first row are laid out
        // before they are tapped.
        waitUntil(() -> list(page(1)).findViewHolderForAdapterPosition(1) != null);

        list(page(1)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_rank_2_base)
                .performClick();
        // The second top place is good 1005 and the row at position 1 is 1003; each tap is read
        // back from its own intent, in order.
        assertEquals("1005", openedGoodsId());
        list(page(1)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1003", openedGoodsId());
    }

    @Test
    public void exposureIsReportedOnlyWithMoreThanTenItemsLoaded() throws Exception {
        open();
        waitUntil(() -> adapter(page(0)).getData().size() == 46);
        list(page(0)).scrollBy(0, 300);
        // Page 0 holds 46 items, more than ten, so scrolling it logs an exposure naming /46.
        assertTrue(exposures().contains("/46"));

        // Clearing the log keeps page 0's entries out of the second check.
        ShadowLog.clear();
        showTab("女装");
        waitUntil(() -> adapter(page(1)).getData().size() == 4);
        list(page(1)).scrollBy(0, 300);
        // Four items are not more than ten, so no message may end in /4; the appended newline
        // keeps /4 from matching inside a longer count such as /46.
        assertFalse(exposures().contains("/4\n"));
    }

    /**
     * Joins the shoppingguide log messages that contain " exposure ", each followed by a newline
     * so a check can match the end of a message.
     */
    private static String exposures() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("shoppingguide")) {
            if (item.msg.contains(" exposure ")) {
                text.append(item.msg).append('\n');
            }
        }
        return text.toString();
    }
}
