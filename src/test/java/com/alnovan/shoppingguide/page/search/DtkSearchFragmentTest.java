/*
 * Robolectric tests of SearchActivity against the data ApiServerRule serves. Hot tags, category
 * tags, typed keywords and related words each start SearchResultActivity with a keyword, and every
 * search is kept in a history shown latest first. open() starts the activity with a hot word, and
 * comeBack() runs it through the pause-to-resume cycle that returning from the result screen
 * brings. Started intents are read from the Robolectric shadow. One test swaps RxJava's IO
 * scheduler to fix the order of a request's answer and a tap.
 */
package com.alnovan.shoppingguide.page.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.alnovan.shoppingguide.ApiServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<SearchActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private SearchActivity open() {
        // The hot word passed in becomes the search box's hint, as the first test checks.
        Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
        hot.setName("蓝牙耳机");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchNavigator.EXTRA_HOT_WORD, hot);
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        return controller.get();
    }

    private static ViewGroup tags(SearchActivity activity, int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    private void comeBack() {
        // Mimics returning from the started result screen; the tests check the history and the box
        // only after this cycle.
        controller.pause().stop().restart().resume();
    }

    /** Types, taps the search icon and comes back; returns the keyword of the result opened. */
    private String searchTyped(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.edt_search_keyword)).setText(keyword);
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        comeBack();
        // Read after comeBack; it gives null when the search started nothing, as with an empty
        // keyword.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
    }

    @Test
    public void aHotTagSearchesStoresTheWordAndTheResultShowsTheGoodsFound() throws Exception {
        SearchActivity activity = open();
        assertEquals("蓝牙耳机", ((EditText) activity.findViewById(R.id.edt_search_keyword)).getHint().toString());
        // The served data gives 4 hot tags and 8 category tags; waiting for both makes sure the
        // answers are shown before the tap.
        waitUntil(() -> tags(activity, R.id.flowlayout_search_hot).getChildCount() == 4
                && tags(activity, R.id.flowlayout_search_category).getChildCount() == 8);

        // Hot tag 0 is 连衣裙: the tap starts the result screen with it, and after coming back it
        // heads the history.
        tags(activity, R.id.flowlayout_search_hot).getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("连衣裙", started.getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        comeBack();
        assertEquals("连衣裙", ((TextView) tags(activity, R.id.flowlayout_search_history).getChildAt(0)).getText());

        // Built from the very intent the search started, so it searches the same keyword; the
        // served answer has two goods, shown as 共2件商品.
        ActivityController<SearchResultActivity> resultController = Robolectric.buildActivity(SearchResultActivity.class, started).setup();
        SearchResultActivity result = resultController.get();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("共2件商品", ((TextView) result.findViewById(R.id.tv_page_content)).getText().toString());
        // Destroyed here because close() tears down only the search activity.
        resultController.pause().stop().destroy();

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingShowsRelatedWordsAndOneOfThemSearches() throws Exception {
        SearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_search_keyword)).setText("耳机");
        ListView words = (ListView) activity.findViewById(R.id.list_relative_search_word);
        // Related words arrive later; the layout turning visible marks their arrival, with three
        // words for 耳机.
        waitUntil(() -> activity.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        assertEquals(3, words.getAdapter().getCount());

        words.performItemClick(null, 1, 0);

        // The adapter item is compared with the intent's string extra, so the items must be the
        // keyword strings themselves.
        assertEquals(words.getAdapter().getItem(1),
                shadowOf(activity).getNextStartedActivity().getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
    }

    @Test
    public void relatedWordsOfATextNoLongerInTheBoxAreNotShown() throws Exception {
        SearchActivity activity = open();
        EditText box = (EditText) activity.findViewById(R.id.edt_search_keyword);
        // Hot tags are awaited so that tag 3 exists when it is tapped.
        waitUntil(() -> tags(activity, R.id.flowlayout_search_hot).getChildCount() == 4);
        // requests answer at once, their answers wait on the main looper: the tap comes before them
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // Typing 连 sends a related-word request whose answer is still queued when hot tag 3
            // replaces the box text.
            box.setText("连");
            tags(activity, R.id.flowlayout_search_hot).getChildAt(3).performClick();
        } finally {
            // Reset in finally so the trampoline cannot carry over into other tests, even if the
            // tap throws.
            RxJavaPlugins.reset();
        }
        comeBack();
        // Idling delivers the queued answer for 连; the box keeps 双肩包 and the related-word layout
        // stays GONE, so the stale answer is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("双肩包", box.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_search_word_relative).getVisibility());
    }

    @Test
    public void anEmptyKeywordDoesNothing() {
        SearchActivity activity = open();

        // An empty keyword starts nothing, so searchTyped gives null and no history list appears.
        assertNull(searchTyped(activity, ""));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void historyHoldsEachKeywordOnceLatestFirstUntilCleared() {
        SearchActivity activity = open();
        assertEquals("面膜", searchTyped(activity, "面膜"));
        searchTyped(activity, "耳机");
        // Searching 面膜, 耳机, 面膜 leaves two entries: the repeat moves 面膜 to the front instead of
        // adding it again.
        searchTyped(activity, "面膜");

        ViewGroup history = tags(activity, R.id.flowlayout_search_history);
        assertEquals(2, history.getChildCount());
        assertEquals("面膜", ((TextView) history.getChildAt(0)).getText());
        assertEquals("耳机", ((TextView) history.getChildAt(1)).getText());

        activity.findViewById(R.id.linear_clear_history).performClick();

        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());
    }
}
