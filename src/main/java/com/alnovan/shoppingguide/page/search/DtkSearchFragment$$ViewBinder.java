/*
 * Connects the search fragment's layout views to its view fields, and later clears those fields.
 * bind finds each view in the source by resource id, casts it to the field's declared type and
 * stores it on the target. unbind sets the same nineteen fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.alnovan.shoppingguide.page.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The bound T can be DtkSearchFragment or a subclass. The binder writes the fragment's
 * package-private fields directly, so it must stay in the same package as the fragment.
 */
public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when the layout has no view for an id, and castView
   * fails when the view is not of the field's type. The quoted field description appears in those
   * error messages, so a layout change that drops or retypes a view fails here at bind time
   * instead of later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds each view only until that view is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
    target.linearSearchEditBac = finder.castView(view, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
    // The layout must declare this view as a CleanableEditText, or the cast fails.
    view = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
    target.edtSearchKeyword = finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
    view = finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
    target.linearSearchTvBac = finder.castView(view, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
    view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
    target.tvSearchKeyword = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
    view = finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
    target.linearRightIconSearch = finder.castView(view, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
    view = finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
    target.layout_search_word_relative = finder.castView(view, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
    // The related-word list is bound as a ListView, which is the type the fragment later returns
    // from getRelativeWordList.
    view = finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'");
    target.list_relative_search_word = finder.castView(view, R.id.list_relative_search_word, "field 'list_relative_search_word'");
    view = finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
    target.searchHistoryScrollview = finder.castView(view, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
    view = finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'");
    target.linearHotList = finder.castView(view, R.id.linear_hot_list, "field 'linearHotList'");
    view = finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'");
    target.tvSearchHot = finder.castView(view, R.id.tv_search_hot, "field 'tvSearchHot'");
    // The hot, category and history flow layouts must each be a TagFlowLayout in the layout file.
    view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
    target.flowlayoutSearchHot = finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
    view = finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'");
    target.linearCategoryList = finder.castView(view, R.id.linear_category_list, "field 'linearCategoryList'");
    view = finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'");
    target.tvSearchCategory = finder.castView(view, R.id.tv_search_category, "field 'tvSearchCategory'");
    view = finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
    target.flowlayoutSearchCategory = finder.castView(view, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
    view = finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'");
    target.linearHistoryList = finder.castView(view, R.id.linear_history_list, "field 'linearHistoryList'");
    view = finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'");
    target.tvSearchHistory = finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
    view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
    target.flowlayoutSearchHistory = finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
    // This last binding pairs with the last null assignment in unbind. Any field added to bind
    // needs a matching line there.
    view = finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'");
    target.linearClearHistory = finder.castView(view, R.id.linear_clear_history, "field 'linearClearHistory'");
  }

  /**
   * Every field that bind sets is cleared here. Without this, the fragment would keep the
   * destroyed view tree alive through these references.
   */
  @Override
  public void unbind(T target) {
    target.linear_left_back = null;
    target.linearSearchEditBac = null;
    target.edtSearchKeyword = null;
    target.linearSearchTvBac = null;
    target.tvSearchKeyword = null;
    target.linearRightIconSearch = null;
    target.layout_search_word_relative = null;
    target.list_relative_search_word = null;
    target.searchHistoryScrollview = null;
    target.linearHotList = null;
    target.tvSearchHot = null;
    target.flowlayoutSearchHot = null;
    target.linearCategoryList = null;
    target.tvSearchCategory = null;
    target.flowlayoutSearchCategory = null;
    target.linearHistoryList = null;
    target.tvSearchHistory = null;
    target.flowlayoutSearchHistory = null;
    target.linearClearHistory = null;
  }
}
