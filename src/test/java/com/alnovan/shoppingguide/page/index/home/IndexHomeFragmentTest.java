/*
 * Hosts IndexHomeFragment in a plain AppCompatActivity and checks it against the rule's server.
 * host empties the static TodayClassifyPresenter.classifyList, adds the fragment to the content
 * view with commitNow and returns that view. tabs reads the category strip, rows counts the
 * adapter items of a child of the fragment's static viewPager, and started reads the next started
 * activity's class. The tests cover tabs, paging and the float button, the category grid with the
 * back key, push navigation, and reload after a failure. close has no null check because every
 * test calls host.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.data.prefs.CategoryStore;
import com.alnovan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.index.home.presenter.TodayClassifyPresenter;
import com.alnovan.shoppingguide.page.search.SearchActivity;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Hosts the old home page in an activity, as its launcher did. */
    private View host() {
        // The list is static, so it is replaced with an empty one before each hosting and starts
        // fresh in every test.
        TodayClassifyPresenter.classifyList = new ArrayList<>();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexHomeFragment.newInstance("home")).commitNow();
        return activity.findViewById(android.R.id.content);
    }

    private static ViewGroup tabs(View home) {
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    private static int rows(int page) {
        // Reads the pager's child at that index and returns -1 while it does not exist yet, so
        // waits keep polling instead of failing.
        RecyclerView list = (RecyclerView) IndexHomeFragment.viewPager.getChildAt(page);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheCategoriesAsTabsAndGoodsPagesAndOpensSearchAndFootprint() throws Exception {
        View home = host();
        // Nine categories come from the server, and the fourth tab's text is checked.
        waitUntil(() -> tabs(home).getChildCount() == 9);
        assertEquals("美妆", ((TextView) tabs(home).getChildAt(3)).getText().toString());
        // The first page holds ten goods. Scrolling it 3000 px down must show the float button.
        waitUntil(() -> rows(0) == 10);
        ((RecyclerView) IndexHomeFragment.viewPager.getChildAt(0)).scrollBy(0, 3000);
        assertTrue(home.findViewById(R.id.relative_float_btn).isShown());

        // Clicking tab 1 loads a page of six goods, and the pick tab's text then takes
        // color_big_title.
        tabs(home).getChildAt(1).performClick();
        waitUntil(() -> rows(1) == 6);
        assertEquals(activity.getResources().getColor(R.color.color_big_title),
                ((TextView) home.findViewById(R.id.tv_tab_pick)).getCurrentTextColor());

        // The search bar starts SearchActivity and the footprint button starts
        // BrowseGoodsActivity.
        home.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), started());
        home.findViewById(R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), started());
    }

    @Test
    public void theGridOpensClosesWithTheBackKeyAndChoosesThePage() throws Exception {
        View home = host();
        waitUntil(() -> tabs(home).getChildCount() == 9);
        View pop = home.findViewById(R.id.layout_today_pop);
        home.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        // While the pop is open, the static back-key handler closes it and returns true. Once it
        // is closed the handler returns false, leaving the key to the activity. The one-second
        // idle lets the close finish before visibility is checked.
        assertTrue(IndexHomeFragment.onBackKeyPressed(KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        assertFalse(IndexHomeFragment.onBackKeyPressed(KeyEvent.KEYCODE_BACK, null));

        home.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) home.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(9, grid.getAdapter().getCount());
        // The grid lists the nine categories. Clicking position 5 moves the pager to page 5 and
        // closes the pop.
        grid.performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(pop.isShown());
    }

    @Test
    public void aPushMovesToTheStoredCategoryOnce() throws Exception {
        View home = host();
        waitUntil(() -> tabs(home).getChildCount() == 9);
        // With stored cid "7" and fromPush set, checkPushNavigation moves to page 7 and clears the
        // flag, so a later call will not move the pager again.
        CategoryStore.setCurrentCid("7");
        IndexActivity.fromPush = true;
        IndexHomeFragment.checkPushNavigation();
        assertEquals(7, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.fromPush);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseReloadRecovers() throws Exception {
        // The first load fails, the error layout shows, and after the connection returns its
        // reload button must bring back the nine tabs and hide the layout.
        server.breakConnection();
        View home = host();
        waitUntil(() -> home.findViewById(R.id.linear_error_reload).isShown());
        server.restoreConnection();
        home.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> tabs(home).getChildCount() == 9);
        assertFalse(home.findViewById(R.id.linear_error_reload).isShown());
    }
}
