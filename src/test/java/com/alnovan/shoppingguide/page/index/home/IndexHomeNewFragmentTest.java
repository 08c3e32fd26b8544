/*
 * Checks the new home fragment inside the index activity against the rule's server. open starts
 * the activity and finds the home fragment by its tag, and openLoaded also waits for the pager
 * adapter that appears after a successful home load. page switches the pager, idles briefly and
 * returns the child fragment whose "page_index" argument matches. goods reads the goods behind a
 * GoodsListAdapter, and click, next and shown are shortcuts for the home view, started intents and
 * visibility. The tests cover loading, tab scrolling, error reload, the category grid, refresh,
 * paging and sorting, the web column, login gating, pushes, search, and static cleanup.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.model.GoodsBean;
import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.alnovan.shoppingguide.page.personal.msg.MessageActivity;
import com.alnovan.shoppingguide.page.point.SignInActivity;
import com.alnovan.shoppingguide.page.search.SearchActivity;
import com.alnovan.shoppingguide.page.web.WebActivity;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexHomeNewFragment home;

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

    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        home = (IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("首页");
    }

    private void openLoaded() throws Exception {
        open();
        // The pager adapter is the signal that the home load has finished.
        waitUntil(() -> home.getViewPager().getAdapter() != null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int position) {
        home.getViewPager().setCurrentItem(position, false);
        // Switches without smooth scrolling and idles 100 ms so the page fragment is attached
        // before the child fragments are searched. An AssertionError naming the position fails the
        // test when no page matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("page_index") == position) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static List<GoodsBean> goods(RecyclerView list) {
        // Returns a fresh empty list while no adapter is set, so size-based waits keep polling
        // instead of throwing.
        return list.getAdapter() == null ? new ArrayList<>() : ((GoodsListAdapter) list.getAdapter()).getGoods();
    }

    private void click(int id) {
        home.getView().findViewById(id).performClick();
    }

    private String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeShowsItsPagesTheRecommendedHotWordAndThePicks() throws Exception {
        openLoaded();
        // Eleven pages: titles 1 and 10 come from the server's categories. The recommended hot
        // word appears, and the shared list holds four words.
        assertEquals(11, home.getViewPager().getAdapter().getCount());
        assertEquals("女装", home.getViewPager().getAdapter().getPageTitle(1));
        assertEquals("品牌特卖", home.getViewPager().getAdapter().getPageTitle(10));
        waitUntil(() -> "蓝牙耳机".contentEquals(home.getSearchRecommend().getText()));
        assertEquals(4, HomeDataHolder.hotSearchList.size());

        HomePickNewFragment pick = page(0);
        List<GoodsBean> picks = goods(pick.getRecyclerView());
        // The pick page gets 28 goods. Each one after the first must have a positive coupon and no
        // more sales than the one before it, so the list is in descending sales order.
        waitUntil(() -> picks.size() == 28);
        for (int i = 1; i < picks.size(); i++) {
            assertTrue(picks.get(i).getCoupon() > 0 && picks.get(i - 1).getSales() >= picks.get(i).getSales());
        }
        pick.getRecyclerView().scrollBy(0, 3000);
        // Scrolling the picks 3000 px down shows the float button, which the home exposes
        // statically.
        assertTrue(shown(IndexHomeNewFragment.getRelativeFloatBtn()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aChosenTabStaysInsideTheStrip() throws Exception {
        // Native graphics on a 360×640 dp xhdpi screen give real widths. A chosen tab must lie
        // within [scrollX, scrollX + width]; for example, with scrollX 200 and width 720 px, a tab
        // spanning 300 to 500 passes.
        openLoaded();
        CustomTabLayout strip = home.getTabLayout();
        for (int position : new int[] {1, 5}) {
            View tab = ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(position, home.getViewPager().getCurrentItem());
            assertTrue(tab.getLeft() >= strip.getScrollX() && tab.getRight() <= strip.getScrollX() + strip.getWidth());
        }
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        server.breakConnection();
        open();
        waitUntil(() -> shown(home.getErrorReloadView()));
        // The error view's settings link starts the wireless settings action.
        home.getErrorReloadView().findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        server.restoreConnection();
        home.getErrorReloadView().findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> home.getViewPager().getAdapter() != null);
        assertFalse(shown(home.getErrorReloadView()));
    }

    @Test
    public void categoryGridMovesThePagerAndClosesByItemAreaAndBackKey() throws Exception {
        openLoaded();
        View pop = home.getView().findViewById(R.id.index_home_category_pop_base);
        // Opening the grid sets the static navTopOpen flag. The grid has 11 entries, one per page.
        click(R.id.linear_index_home_category_pick_open);
        assertEquals(11, home.getCategoryGrid().getAdapter().getCount());
        assertTrue(pop.isShown() && IndexHomeNewFragment.navTopOpen);

        // Clicking entry 3 moves the pager to page 3, closes the pop and clears the flag.
        home.getCategoryGrid().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, home.getViewPager().getCurrentItem());
        assertFalse(pop.isShown() || IndexHomeNewFragment.navTopOpen);

        click(R.id.linear_index_home_category_pick_open);
        // The pop's close view shuts it as well.
        click(R.id.index_home_v_pop_close);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());

        click(R.id.linear_index_home_category_pick_open);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the pop open, the activity's onKeyDown handles back and returns true. The pop then
        // closes, and a second call to handleBackKey returns false because nothing is open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void pullToRefreshReloadsThePicksAndTheSharedHotWords() throws Exception {
        openLoaded();
        HomePickNewFragment pick = page(0);
        waitUntil(() -> goods(pick.getRecyclerView()).size() == 28);
        waitUntil(() -> HomeDataHolder.hotSearchList.size() == 4);
        // Sets fromPush and empties both the shared hot words and the shown goods, so the refresh
        // must refill both and clear the flag.
        IndexActivity.fromPush = true;
        HomeDataHolder.hotSearchList = new ArrayList<>();
        goods(pick.getRecyclerView()).clear();

        pick.getSwipeToLoadLayout().setRefreshing(true);
        waitUntil(() -> goods(pick.getRecyclerView()).size() == 28 && HomeDataHolder.hotSearchList.size() == 4);
        assertFalse(pick.getSwipeToLoadLayout().isRefreshing() || IndexActivity.fromPush);
    }

    @Test
    public void categoryPageLoadsPageByPageAndResorts() throws Exception {
        openLoaded();
        HomeCategoryNewFragment category = page(1);
        RecyclerView list = category.getRecyclerView();
        // The first page of category 1 has four goods. Scrolling to the bottom loads the next page
        // for six in total, all with cid "1".
        waitUntil(() -> goods(list).size() == 4);
        list.scrollBy(0, 5000);
        waitUntil(() -> goods(list).size() == 6);
        for (GoodsBean g : goods(list)) {
            assertEquals("1", g.getCid());
        }

        // The fourth sort option puts 5.80 then 8.80 first. A second click on it puts 59.00 first,
        // so repeated clicks reverse the price order.
        category.getOrderView().getChildAt(3).performClick();
        waitUntil(() -> "5.80".equals(goods(list).get(0).getPrice()));
        assertEquals("8.80", goods(list).get(1).getPrice());
        category.getOrderView().getChildAt(3).performClick();
        waitUntil(() -> "59.00".equals(goods(list).get(0).getPrice()));
    }

    @Test
    public void webColumnLoadsItsUrlWithLoadingAndErrorLayouts() throws Exception {
        openLoaded();
        HomeWebColumnFragment web = page(9);
        // Page 9 loads "column/live.html" under the base URL set as a system property. Loading
        // shows until onPageFinished is invoked on the view's client.
        assertEquals(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "column/live.html", shadowOf(web.getWebView()).getLastLoadedUrl());
        assertTrue(shown(web.getLinearLoading()));
        WebViewClient client = shadowOf(web.getWebView()).getWebViewClient();
        client.onPageFinished(web.getWebView(), web.getPageUrl());
        assertFalse(shown(web.getLinearLoading()));

        // A host-lookup error shows the error layout. Reload hides it and shows loading again.
        client.onReceivedError(web.getWebView(), WebViewClient.ERROR_HOST_LOOKUP, "offline", web.getPageUrl());
        assertTrue(shown(web.getLinearErrorReload()));
        web.getBtnErrorReload().performClick();
        assertFalse(shown(web.getLinearErrorReload()));
        assertTrue(shown(web.getLinearLoading()));
    }

    @Test
    public void messageAndSignInOpenLoginUntilSignedIn() throws Exception {
        openLoaded();
        // Signed out, both the message and the sign-in entries start the login screen.
        click(R.id.linear_index_home_msg_base);
        assertEquals(UserLoginActivity.class.getName(), next());
        click(R.id.relative_index_home_sign_base);
        assertEquals(UserLoginActivity.class.getName(), next());

        // With a saved token, the message entry starts MessageActivity with an IntentDataBean
        // under "intentBean", and sign-in starts SignInActivity.
        LoginChecker.saveToken(activity, "token");
        click(R.id.linear_index_home_msg_base);
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertTrue(message.getSerializableExtra("intentBean") instanceof IntentDataBean);
        click(R.id.relative_index_home_sign_base);
        assertEquals(SignInActivity.class.getName(), next());
    }

    private Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        // Builds the push intent the index activity reads: a "push" origin and a bean with the
        // given type and URL. It is delivered through controller.newIntent.
        return new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void pushesOpenTheirUrlOrTheFirstPage() throws Exception {
        openLoaded();
        // A type 6 push opens WebActivity with its URL.
        controller.newIntent(push(6, "http://a.example/6"));
        assertEquals("http://a.example/6", shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));

        page(3);
        // A type 13 push sent while page 3 is shown returns the pager to page 0 and also opens
        // WebActivity with its URL.
        controller.newIntent(push(13, "http://a.example/13"));
        assertEquals(0, home.getViewPager().getCurrentItem());
        assertEquals("http://a.example/13", shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void searchBarOpensSearchWithTheRecommendedWord() throws Exception {
        openLoaded();
        // Waits for the hot words, because the search entry passes the recommended word as a
        // Goods_Search_Hot_New under EXTRA_HOT_WORD.
        waitUntil(() -> HomeDataHolder.hotSearchList.size() == 4);
        click(R.id.linear_index_home_search_base);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) search.getSerializableExtra(SearchNavigator.EXTRA_HOT_WORD)).getName());
    }

    @Test
    public void leavingReleasesTheViewsTheHomeSharesWithItsPages() throws Exception {
        openLoaded();
        // Destroying the activity must clear the static pager, float-button and banner holders
        // that the pages share.
        controller.pause().stop().destroy();
        controller = null;
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexHomeNewFragment.getRelativeFloatBtn());
        assertNull(IndexHomeNewFragment.getAllBacBanner());
    }
}
