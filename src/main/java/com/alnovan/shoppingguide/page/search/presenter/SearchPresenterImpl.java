/*
 * Drives the search page through its SearchView: init wires every listener and shows the history,
 * loadData fills the hot and category tags, and resume refreshes the history when the page
 * returns. Every edit of the box sends a related-words request. Its answer is kept only while it
 * still matches the box and differs from the last search. The searched field is the state shared
 * between search and those late answers.
 */
package com.alnovan.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.model.db.SearchHistoryDb;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.alnovan.shoppingguide.page.search.SearchResultActivity;
import com.alnovan.shoppingguide.page.search.SearchView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.intent.SearchNavigator;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The search page: the hot words and category tags from the server, the local history, the words
 * related to what is typed; a tag, a history entry, a related word or the search icon searches.
 */
public class SearchPresenterImpl implements SearchPresenter {

    /**
     * All widgets and the host are reached through this view; the presenter holds no widget of its
     * own.
     */
    private final SearchView view;
    /**
     * Read in resume, written in search and cleared by the clear button.
     */
    private final SearchHistoryDb history;
    /** The last keyword searched: its related words are not shown, nor those of a text no longer in the box. */
    private String searched;

    /**
     * The history store is created at once from the host activity, so the view must already have
     * its activity when the presenter is built.
     */
    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        history = new SearchHistoryDb(view.getHostActivity());
    }

    @Override
    public void resume() {
        // Re-reads the whole history and rebuilds its tags; an empty history hides the block. init
        // and the clear button call this too.
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), history.list());
    }

    @Override
    public void init() {
        // The hot word only sets the hint, not the text, so it fires no related-words request.
        Goods_Search_Hot_New hotWord =
                (Goods_Search_Hot_New) view.getHostIntent().getSerializableExtra(SearchNavigator.EXTRA_HOT_WORD);
        if (hotWord != null && !TextUtils.isEmpty(hotWord.getName())) {
            view.getEditText().setHint(hotWord.getName());
        }
        view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends its own request: typing "ab" sends one for "a" and one for "ab",
                // and loadRelativeWords drops the answers that are out of date.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getSearchIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the trimmed keyword; the view ignores an empty one.
                view.search(view.getKeyword());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history.clear();
                // The refresh after clearing hides the now empty history block.
                resume();
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The clicked item is an element of the list the adapter in loadRelativeWords was
                // built over.
                view.search((String) parent.getItemAtPosition(position));
            }
        });
        // One listener serves all three tag blocks. It reads the tag's text because showTags makes
        // every tag a TextView that holds its word. Returning true marks the click as handled.
        TagFlowLayout.OnTagClickListener onTag = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                view.search(((TextView) tag).getText().toString());
                return true;
            }
        };
        view.getHotFlowLayout().setOnTagClickListener(onTag);
        view.getCategoryFlowLayout().setOnTagClickListener(onTag);
        view.getHistoryFlowLayout().setOnTagClickListener(onTag);
        // Shows the stored history as soon as the page is wired.
        resume();
    }

    @Override
    public void loadData() {
        // The hot words and the categories are two independent requests that fill different
        // blocks, so their order of arrival does not matter. A failure is only logged and leaves
        // its block as it was.
        ApiClient.getService(ApiClient.BASE_URL).getHotWords(params("home/hot_words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<String> names = new ArrayList<>();
                    for (Goods_Search_Hot_New word : result.getData()) {
                        names.add(word.getName());
                    }
                    showTags(view.getHotListLayout(), view.getHotFlowLayout(), names);
                }, throwable -> LogUtil.logError("search hot words: " + throwable));
        ApiClient.getService(ApiClient.BASE_URL).getCategoryList(params("list/cates"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<String> names = new ArrayList<>();
                    for (CategoryLevel1 category : result.getData()) {
                        names.add(category.getName());
                    }
                    showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), names);
                }, throwable -> LogUtil.logError("search categories: " + throwable));
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // Recorded before the result opens, so a related-words answer for this same word that
        // arrives later is dropped.
        searched = word.getName();
        history.add(word.getName());
        view.getRelativeWordLayout().setVisibility(View.GONE);
        SearchResultActivity.open(view.getHostActivity(), word.getName());
    }

    /**
     * Each call starts from a new map that holds only the route, so the keyword that
     * loadRelativeWords adds belongs to its own request alone.
     */
    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        return RequestParamsUtil.buildParams(params, view.getHostActivity());
    }

    private void loadRelativeWords(final String keyword) {
        // A box that is empty after trimming hides the list and sends nothing.
        if (keyword.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = params("search/words");
        params.put("keyword", keyword);
        ApiClient.getService(ApiClient.BASE_URL).getSearchWords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Example: while "ab" is typed, the answer for "a" comes back with the box
                    // already at "ab", and it is dropped. After searching "ab", a late answer for
                    // "ab" is dropped as well.
                    if (keyword.equals(searched) || !keyword.equals(view.getKeyword())) {
                        return;
                    }
                    // A new adapter replaces the whole previous list on every accepted answer.
                    view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                            android.R.layout.simple_list_item_1, result.getData()));
                    // An empty answer hides the list instead of showing an empty box.
                    view.getRelativeWordLayout().setVisibility(result.getData().isEmpty() ? View.GONE : View.VISIBLE);
                }, throwable -> LogUtil.logError("search words: " + throwable));
    }

    /** Shows the words as tags, and their block only when there are some. */
    private void showTags(LinearLayout block, TagFlowLayout flow, List<String> words) {
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        // A new TagAdapter replaces every tag the block held before.
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(word);
                // 8 dp in pixels; the cast truncates. At density 2.625 this gives 21, so the tag
                // gets 21 px left and right and 10 px top and bottom, since 21 / 2 is 10 in
                // integer division.
                int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
                tag.setPadding(padding, padding / 2, padding, padding / 2);
                tag.setBackgroundColor(parent.getResources().getColor(R.color.color_page_bg));
                tag.setTextColor(parent.getResources().getColor(R.color.color_big_title));
                return tag;
            }
        });
    }
}
