/*
 * Search screen fragment that owns the search page's views and lets a presenter drive them through
 * the SearchView getters. onCreateView binds the view fields after the base class builds the root
 * view from fragment_search_dtk. initView then wires the back button, marks the page prepared and
 * tries lazyLoad. lazyLoad calls presenter init and then loadData once, and only when the page is
 * visible and prepared. initPresenter creates the presenter, which must happen before onResume or
 * lazyLoad call it, because neither call checks it for null. search() writes a keyword into both
 * keyword views and hands a record to the presenter.
 */
package com.alnovan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.page.search.presenter.SearchPresenter;
import com.alnovan.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.ui.widget.CleanableEditText;
import com.alnovan.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @aboutContent : 搜索页面fragment
 */

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
    com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchView {
  /**
   * The page name passed to the statistics agent in onStart.
   */
  private static String TAG = DtkSearchFragment.class.getSimpleName();
  @Bind(R.id.layout_search_word_relative) RelativeLayout layout_search_word_relative;
  @Bind(R.id.linear_left_back) LinearLayout linear_left_back;
  @Bind(R.id.linear_search_keyword_bac) LinearLayout linearSearchEditBac;
  @Bind(R.id.edt_search_keyword) CleanableEditText edtSearchKeyword;
  @Bind(R.id.linear_search_keyword_tv_bac) LinearLayout linearSearchTvBac;
  @Bind(R.id.tv_search_keyword) TextView tvSearchKeyword;
  @Bind(R.id.linear_right_icon_search) LinearLayout linearRightIconSearch;
  @Bind(R.id.list_relative_search_word) ListView list_relative_search_word;
  @Bind(R.id.search_history_scrollview) ScrollView searchHistoryScrollview;
  @Bind(R.id.linear_hot_list) LinearLayout linearHotList;
  @Bind(R.id.tv_search_hot) TextView tvSearchHot;
  @Bind(R.id.flowlayout_search_hot) TagFlowLayout flowlayoutSearchHot;
  @Bind(R.id.linear_category_list) LinearLayout linearCategoryList;
  @Bind(R.id.tv_search_category) TextView tvSearchCategory;
  @Bind(R.id.flowlayout_search_category) TagFlowLayout flowlayoutSearchCategory;
  @Bind(R.id.linear_history_list) LinearLayout linearHistoryList;
  @Bind(R.id.tv_search_history) TextView tvSearchHistory;
  @Bind(R.id.flowlayout_search_history) TagFlowLayout flowlayoutSearchHistory;
  @Bind(R.id.linear_clear_history) LinearLayout linearClearHistory;

  /**
   * Holds null until initPresenter runs. onResume, lazyLoad and search all call it without a
   * check.
   */
  private SearchPresenter presenter;

  /**
   * Set to true once the first load has run. Nothing here sets it back to false, so later
   * visibility changes do not load again.
   */
  private boolean loaded = false;

  /**
   * Android recreates fragments through a public no-argument constructor, so this constructor must
   * stay.
   */
  public DtkSearchFragment() {

  }

  /**
   * The tag is stored in the argument bundle under "category_tag", so it survives fragment
   * recreation.
   */
  public static DtkSearchFragment newInstance(String category_tag) {

    Bundle args = new Bundle();
    args.putString("category_tag", category_tag);
    DtkSearchFragment fragment = new DtkSearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onItemClick(int position) {

  }

  /**
   * This runs on every resume, not only on the first one.
   */
  @Override public void onResume() {
    super.onResume();
    presenter.resume();
  }

  /**
   * The page-end event is sent only when the base class's pageStatEnabled flag is set.
   */
  @Override protected void onInvisible() {
    super.onInvisible();
    if (pageStatEnabled) {
      StatAgent.onPageEnd();
    }
  }

  /**
   * 加载数据
   */
  @Override protected void lazyLoad() {
    // All three conditions must pass. If initView runs while the page is hidden, isPrepared
    // becomes true but isVisible is false, so nothing loads until a later lazyLoad call made while
    // the page is visible.
    if (!isVisible || !isPrepared || loaded) {
      return;
    }
    presenter.init();
    presenter.loadData();
    // This is set only after loadData returns. If init or loadData throws, loaded stays false and
    // a later call will try again.
    loaded = true;
  }

  @Override protected void initView() {
    // The back button hides the soft keyboard for the edit field before finishing the host
    // activity. The null check covers the case where the views are already unbound.
    linear_left_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (edtSearchKeyword != null) {
          KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
        }
        mActivity.finish();
      }
    });
    // isPrepared must be set before the lazyLoad call, otherwise the guard in lazyLoad always
    // returns here.
    isPrepared = true;
    lazyLoad();
  }

  @Override public void onRefresh() {

  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Binding happens after super returns, so the view fields are null until this method completes.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing false means the container is not attached to here; the fragment framework adds the
    // returned view itself.
    rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
  }

  @Override public void initPresenter() {
    presenter = new SearchPresenterImpl(this);
  }

  /**
   * Returns the trimmed text, so "  shoes " becomes "shoes". Once the views are unbound it returns
   * "".
   */
  public String getKeyword() {
    return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
  }

  @Override public Activity getHostActivity() {
    return mActivity;
  }

  @Override public Intent getHostIntent() {
    return mActivity.getIntent();
  }

  @Override public CleanableEditText getEditText() {
    return edtSearchKeyword;
  }

  @Override public LinearLayout getSearchTvBackLayout() {
    return linearSearchTvBac;
  }

  @Override public TextView getSearchKeywordView() {
    return tvSearchKeyword;
  }

  @Override public LinearLayout getSearchIconLayout() {
    return linearRightIconSearch;
  }

  @Override public LinearLayout getHotListLayout() {
    return linearHotList;
  }

  @Override public LinearLayout getCategoryListLayout() {
    return linearCategoryList;
  }

  @Override public LinearLayout getHistoryListLayout() {
    return linearHistoryList;
  }

  @Override public TagFlowLayout getHotFlowLayout() {
    return flowlayoutSearchHot;
  }

  @Override public TagFlowLayout getCategoryFlowLayout() {
    return flowlayoutSearchCategory;
  }

  @Override public TagFlowLayout getHistoryFlowLayout() {
    return flowlayoutSearchHistory;
  }

  @Override public LinearLayout getClearHistoryLayout() {
    return linearClearHistory;
  }

  @Override public RelativeLayout getRelativeWordLayout() {
    return layout_search_word_relative;
  }

  @Override public ListView getRelativeWordList() {
    return list_relative_search_word;
  }

  /**
   * Only null and "" are rejected. A keyword of only spaces, such as " " with length 1, still goes
   * on to the presenter.
   */
  public void search(String keyword) {
    if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
      return;
    }

    // The record marks act as 1 and uses the keyword as both its name and its describe value.
    Goods_Search_Hot_New entity = new Goods_Search_Hot_New();
    entity.setAct(1);
    entity.setName(keyword);// 搜索关键字
    entity.setDescribe(keyword);
    // Both the edit field and the text view show the keyword. The cursor is then put at its end,
    // so for "shoes" the selection is 5.
    edtSearchKeyword.setText(keyword);
    tvSearchKeyword.setText(keyword);
    edtSearchKeyword.setSelection(keyword.length());
    // The views already show the keyword when the presenter receives the record.
    presenter.search(entity);
  }

  @Override public void onStart() {
    super.onStart();
    // A page-start event is sent on every start, without checking pageStatEnabled.
    StatAgent.onPageStart(TAG);
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // After this call every view field is null, so the SearchView getters return null and
    // getKeyword returns "".
    ButterKnife.unbind(this);
  }
}
