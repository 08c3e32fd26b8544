/*
 * Drives the index activity under Robolectric against the rule's local API server and checks its
 * super category tab. openTab builds and starts the activity, waits for the shared hot-search
 * list, clicks the tab-bar entry whose text matches the fragment tag, and returns that fragment's
 * view. The tabs and weight helpers read the first-level tab strip and layout weights from that
 * view. Results arrive asynchronously, so each test polls the view with waitUntil, and close tears
 * down whatever activity is still live. The last test makes IO work run inline to control when
 * answers arrive relative to the view's teardown.
 */
package com.alnovan.shoppingguide.page.index.category;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.alnovan.shoppingguide.page.search.SearchActivity;
import com.alnovan.shoppingguide.page.search.SearchResultActivity;
import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.dataoke.shoppingguide.app368236.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /**
     * Runs after every test. The null check matters because the cancellation test destroys the
     * activity itself and clears the field, so it must not be destroyed twice.
     */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the super category tab; returns its view (other tabs hold views under the same ids). */
    private View openTab() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Waits for the shared hot-search list to fill before switching tabs, because the first
        // test later expects the tab's search bar to show a word from that list.
        waitUntil(() -> !HomeDataHolder.hotSearchList.isEmpty());
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        // The loop does not stop at the first match, so every bar child whose text equals the
        // label is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("超级分类".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        // The fragment is looked up by the same label it was clicked by. Returning its root view
        // keeps later id lookups inside this tab.
        return activity.getSupportFragmentManager().findFragmentByTag("超级分类").getView();
    }

    private static ViewGroup tabs(View tab) {
        // The first child of the tab layout holds one view per first-level category, so its child
        // count is the number of tabs shown.
        return (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private static float weight(View tab, int id) {
        // The strip and the pager share their row by LinearLayout weight, so the weight shows how
        // much of the width each one gets.
        return ((LinearLayout.LayoutParams) tab.findViewById(id).getLayoutParams()).weight;
    }

    @Test
    public void showsTabsAndPagesInStepAndItsSearchBarOpensTheSearch() throws Exception {
        View tab = openTab();
        // Eight categories come from the server: the strip and the pager adapter must both show
        // eight.
        waitUntil(() -> tabs(tab).getChildCount() == 8);
        ViewPager pager = (ViewPager) tab.findViewById(R.id.vertical_viewpager_category_level1);
        assertEquals(8, pager.getAdapter().getCount());
        // With image categories the strip gets weight 0.3. The second test covers the 0.25 case.
        assertEquals(0.3f, weight(tab, R.id.tab_layout_category_level1), 0);

        // Selection has to flow both ways. Clicking tab 2 moves the pager to 2, and moving the
        // pager to 4 checks tab 4.
        tabs(tab).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        assertTrue(((Checkable) tabs(tab).getChildAt(4)).isChecked());

        // Finds the second-level page whose "category" argument has that name and clicks its first
        // grid item. The started intent must carry the first keyword as EXTRA_KEYWORD.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof CategoryLevel2Fg
                    && "美妆".equals(((CategoryLevel1) page.getArguments().getSerializable("category")).getName())) {
                ((GridView) page.getView()).performItemClick(null, 0, 0);
            }
        }
        assertEquals("面膜", shadowOf(activity).getNextStartedActivity()
                .getStringExtra(SearchResultActivity.EXTRA_KEYWORD));

        // The search bar shows the first hot word. Clicking the bar starts SearchActivity with
        // that word passed as a Goods_Search_Hot_New under EXTRA_HOT_WORD.
        assertEquals("蓝牙耳机", ((TextView) tab.findViewById(R.id.tv_search_keyword)).getText().toString());
        tab.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机",
                ((Goods_Search_Hot_New) search.getSerializableExtra(SearchNavigator.EXTRA_HOT_WORD)).getName());
    }

    @Test
    public void tabsWithoutImagesTakeAQuarter() throws Exception {
        View tab = openTab();
        waitUntil(() -> tabs(tab).getChildCount() == 8);

        // Replaces the tabs with two categories: one has an empty image string and the other has
        // no image field. Both count as imageless, so the strip gets 0.25 and the pager 0.75,
        // which add up to 1.
        IndexCategoryPro2Fg.updateTabLayout(Arrays.asList(
                new Gson().fromJson("[{\"name\":\"A\",\"image\":\"\"},{\"name\":\"B\"}]", CategoryLevel1[].class)));

        assertEquals(0.25f, weight(tab, R.id.tab_layout_category_level1), 0);
        assertEquals(0.75f, weight(tab, R.id.vertical_viewpager_category_level1), 0);
    }

    @Test
    public void aFailedLoadShowsTheErrorAndReloadLoadsAgain() throws Exception {
        // The connection breaks before the tab opens, so the very first load fails and the reload
        // layout becomes visible.
        server.breakConnection();
        View tab = openTab();
        waitUntil(() -> tab.findViewById(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);

        server.restoreConnection();
        // After the connection is restored, one reload must both fill the eight tabs and hide the
        // error layout again.
        tab.findViewById(R.id.btn_net_error_reload).performClick();

        waitUntil(() -> tabs(tab).getChildCount() == 8);
        assertEquals(View.GONE, tab.findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void aCategoryRequestPendingWhenTheViewGoesIsCancelled() throws Exception {
        // requests answer at once, their answers wait on the main looper: the view goes first
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The reset sits in finally so that a failing openTab cannot leave the inline IO scheduler
        // in place for later tests.
        try {
            openTab();
        } finally {
            RxJavaPlugins.reset();
        }
        // Clearing the log first means only messages written during teardown and the looper drain
        // are checked.
        ShadowLog.clear();
        controller.pause().stop().destroy();
        // Clearing the field keeps close from destroying the activity a second time.
        controller = null;
        // Draining the main looper delivers the queued answers after the view is gone. The test
        // passes only if none of the messages under the "shoppingguide" tag names
        // IndexCategoryProFragment.
        shadowOf(Looper.getMainLooper()).idle();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("shoppingguide")) {
            assertFalse(item.msg, item.msg.contains("IndexCategoryProFragment"));
        }
    }
}
