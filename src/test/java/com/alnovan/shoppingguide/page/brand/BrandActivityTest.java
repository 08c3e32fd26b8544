/*
 * Tests BrandActivity against the rule's server. The categories it loads must become tabs and
 * pager pages, a failed load must show the error layout until a reload succeeds, and an answer
 * arriving after the screen is destroyed must reach no error handler. Each test keeps its
 * controller so that close can end the activity's lifecycle.
 */
package com.alnovan.shoppingguide.page.brand;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.network.ApiClient;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<BrandActivity> controller;

    @After
    public void close() {
        // The controller is null when a test never assigned it, as in the late-answer test, which
        // destroys its own activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    static ActivityController<BrandActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("intent_title", "品牌特卖");
        // setup drives the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(BrandActivity.class, intent).setup();
    }

    static BrandCategoryListFragment page(BrandActivity activity, int index) {
        // FragmentPagerAdapter tags its fragments with "android:switcher:" plus the pager id and
        // position. This therefore finds a page only after the pager has built it, and returns
        // null before that.
        return (BrandCategoryListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    @Test
    public void showsATabAndAPageForEachBrandCategory() throws Exception {
        controller = start();
        BrandActivity activity = controller.get();
        waitUntil(() -> activity.getViewPager().getAdapter() != null);

        assertEquals("品牌特卖", activity.getTitleView().getText().toString());
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        // The TabLayout's first child is the strip holding one view per tab, so its child count is
        // the number of tabs.
        ViewGroup tabs = (ViewGroup) activity.getTabLayout().getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("国货好物", ((TextView) tabs.getChildAt(1)).getText().toString());

        tabs.getChildAt(1).performClick();
        waitUntil(() -> page(activity, 1) != null);
        BrandCategoryListFragment page = page(activity, 1);
        assertEquals(1, activity.getViewPager().getCurrentItem());
        // The page at index 1 belongs to the category with id 2, and its picture URL points at the
        // rule's server.
        assertEquals(2, page.getPageId());
        assertEquals("国货好物", page.getPageName());
        assertEquals(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "brand/cate2.png", page.getPageUrl());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // Broken before start so that the activity's first category request fails.
        server.breakConnection();
        controller = start();
        BrandActivity activity = controller.get();
        waitUntil(() -> activity.getNetErrorLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());

        server.restoreConnection();
        activity.getErrorReloadButton().performClick();

        // Waiting for the adapter shows that the reload request succeeded; the 4 pages match the
        // categories.
        waitUntil(() -> activity.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, activity.getNetErrorLayout().getVisibility());
        assertEquals(4, activity.getViewPager().getAdapter().getCount());
    }

    @Test
    public void anAnswerArrivingAfterTheScreenIsLeftRaisesNothing() {
        // requests wait on the test scheduler until the screen is gone, then answer
        List<Throwable> errors = new ArrayList<>();
        // With the io scheduler replaced, subscribeOn work waits until triggerActions, which runs
        // only after destroy. Idling the main looper then delivers the answers, and any error
        // RxJava cannot deliver is collected in errors.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            start().pause().stop().destroy();
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally so later tests get the real schedulers and error handler even if
            // this test fails.
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
