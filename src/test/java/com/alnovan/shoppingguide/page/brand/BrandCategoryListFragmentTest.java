/*
 * Tests the brand list page inside BrandActivity. It covers paging in more brands when the list
 * reaches its end, pull-to-refresh going back to the first page, error and reload for a page whose
 * first load fails, and an empty category. open starts the activity and returns the page at an
 * index once the pager has built it.
 */
package com.alnovan.shoppingguide.page.brand;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandCategoryListFragmentTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<BrandActivity> controller;
    private BrandActivity activity;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private BrandCategoryListFragment open(int index) throws Exception {
        controller = BrandActivityTest.start();
        activity = controller.get();
        waitUntil(() -> activity.getViewPager().getAdapter() != null);
        // Jumps to the page without smooth scrolling, then idles the looper so the pager builds
        // the page's fragment before it is looked up.
        activity.getViewPager().setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return BrandActivityTest.page(activity, index);
    }

    private static int count(RecyclerView list) {
        // -1 means the list has no adapter yet. This keeps it apart from 0, which the
        // empty-category test expects for a loaded but empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void loadsBrandsWithTheirGoodsPageByPageAndRefreshes() throws Exception {
        BrandCategoryListFragment page = open(0);
        RecyclerView list = page.getRecyclerList();
        waitUntil(() -> count(list) == 3);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("暖阳", ((TextView) row.findViewById(R.id.tv_brand_name)).getText().toString());
        RecyclerView goods = (RecyclerView) row.findViewById(R.id.recycler_brand_goods);
        // The row's inner list holds that brand's goods: 8 for the first brand.
        assertEquals(8, goods.getAdapter().getItemCount());
        assertEquals(3, count(page.getBrandRecycler()));

        list.scrollToPosition(2);
        // Scrolling to the last row asks for the next page, which adds one brand; the list from
        // getBrandRecycler grows with it, from 3 to 4.
        waitUntil(() -> count(list) == 4);
        assertEquals(4, count(page.getBrandRecycler()));

        page.getRefreshLayout().setRefreshing(true);
        waitUntil(() -> !page.getRefreshLayout().isRefreshing());
        // A refresh replaces the list with the first page again, so the count drops from 4 back to
        // 3.
        assertEquals(3, count(list));
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        BrandCategoryListFragment first = open(0);
        // Waiting for page 0 to load means the break only affects later requests. The ViewPager
        // keeps one page built on each side by default, so page 2 does not exist yet and its first
        // load happens after the break.
        waitUntil(() -> count(first.getRecyclerList()) == 3);
        server.breakConnection();
        activity.getViewPager().setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        BrandCategoryListFragment page = BrandActivityTest.page(activity, 2);
        waitUntil(() -> page.getErrorLayout().getVisibility() == View.VISIBLE);

        server.restoreConnection();
        page.getErrorReloadButton().performClick();

        waitUntil(() -> count(page.getRecyclerList()) == 1);
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }

    @Test
    public void emptyCategoryShowsAnEmptyList() throws Exception {
        BrandCategoryListFragment page = open(3);
        page.getRefreshLayout().setRefreshing(true);
        waitUntil(() -> !page.getRefreshLayout().isRefreshing());

        // 0 rather than -1, because an adapter is set even for an empty answer; the error layout
        // also stays hidden.
        assertEquals(0, count(page.getRecyclerList()));
        assertFalse(page.getErrorLayout().getVisibility() == View.VISIBLE);
    }
}
