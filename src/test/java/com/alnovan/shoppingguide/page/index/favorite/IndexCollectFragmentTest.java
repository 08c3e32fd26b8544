/*
 * Checks the favourites tab of the index activity against the rule's server. openFavourites starts
 * the activity and clicks the tab, and logIn signs in through UserLoginActivity with an account
 * name and waits for that screen to finish. find, list and shown read views only from the
 * favourites fragment's own view. The tests cover the signed-out state, the login screen's refusal
 * of an empty account, listing, failure and reload, and deleting checked goods. The expected
 * counts come from the server's data for each account.
 */
package com.alnovan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<IndexActivity> controller;

    /**
     * Runs after each test; the field is null only when a test never opened the index activity.
     */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private IndexActivity openFavourites() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        // Clicks every bar child whose text equals the label; the same label is the fragment tag
        // used in find.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("收藏".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        return activity;
    }

    /** Signs in through the login screen, as a user would. */
    private void logIn(String account) throws Exception {
        // The login screen has its own controller and is destroyed before the index activity is
        // built, so only one activity is live when the tab opens.
        ActivityController<UserLoginActivity> loginController = Robolectric.buildActivity(UserLoginActivity.class).setup();
        final UserLoginActivity login = loginController.get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(account);
        login.findViewById(R.id.btn_login).performClick();
        // Finishing is the sign of a successful sign-in. The empty-account test shows that a
        // refused login leaves the screen open.
        waitUntil(login::isFinishing);
        loginController.pause().stop().destroy();
    }

    /** A view of the favourites tab: the other tabs hold views under the same ids. */
    private static View find(Activity activity, int id) {
        // Uses the label as the fragment tag and searches only that fragment's view, because other
        // tabs reuse the same ids.
        return ((IndexActivity) activity).getSupportFragmentManager().findFragmentByTag("收藏").getView().findViewById(id);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) find(activity, R.id.swipe_target);
    }

    private static boolean shown(Activity activity, int id) {
        // Checks only the view's own visibility flag, not its ancestors', unlike isShown.
        return find(activity, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loggedOutShowsNotLoginAndOpensLoginOnce() {
        IndexActivity activity = openFavourites();

        // Signed out, the tab shows the not-login layout and starts the login screen.
        assertTrue(shown(activity, R.id.linear_not_login));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());

        // A pause and resume must not queue a second login start.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginRefusesAnEmptyAccount() {
        ActivityController<UserLoginActivity> loginController = Robolectric.buildActivity(UserLoginActivity.class).setup();
        UserLoginActivity login = loginController.get();
        login.findViewById(R.id.btn_login).performClick();

        // An empty account gets a toast and leaves the screen open and the user not logged in.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(login));
        loginController.pause().stop().destroy();
    }

    @Test
    public void loggedInShowsTheUsersFavouritesFromTheServer() throws Exception {
        logIn("alice");
        IndexActivity activity = openFavourites();

        // The account's six favourites fill the list. The header shows 6 in all, 2 of them
        // invalid.
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 6);
        assertFalse(shown(activity, R.id.linear_not_login));
        assertFalse(shown(activity, R.id.linear_loading));
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_collect_all_num)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        logIn("bob");
        server.breakConnection();
        // the tab loads twice as it opens: both refusals are in before the reload
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        IndexActivity activity;
        try {
            // The open sits in try/finally so the inline IO scheduler is removed even if opening
            // throws.
            activity = openFavourites();
        } finally {
            RxJavaPlugins.reset();
        }
        // Waits for the error layout only after both failed loads have come in.
        waitUntil(() -> shown(activity, R.id.linear_net_error_reload));

        server.restoreConnection();
        find(activity, R.id.btn_net_error_reload).performClick();

        waitUntil(() -> list(activity).getAdapter().getItemCount() == 6);
        assertFalse(shown(activity, R.id.linear_net_error_reload));
    }

    @Test
    public void deleteRemovesTheCheckedGoodsOnTheServer() throws Exception {
        logIn("carol");
        IndexActivity activity = openFavourites();
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 6);

        // Manage mode shows the delete bar. Clicking the invalid section checks the 2 invalid
        // goods, and deleting them leaves 6 − 2 = 4 in all and 0 invalid.
        activity.findViewById(R.id.linear_collect_manage).performClick();
        assertTrue(shown(activity, R.id.linear_collect_delete));
        activity.findViewById(R.id.linear_invalid_base).performClick();
        activity.findViewById(R.id.linear_collect_delete).performClick();

        waitUntil(() -> "4".contentEquals(((TextView) activity.findViewById(R.id.tv_collect_all_num)).getText()));
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
    }
}
