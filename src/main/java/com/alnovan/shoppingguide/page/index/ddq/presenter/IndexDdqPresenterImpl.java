/*
 * Fetches the rounds, then builds a horizontal indicator and a fragment pager with one entry per
 * round, and opens the current round. The two stay in step through callbacks: a tapped indicator
 * row moves the pager, and every page change selects and scrolls to the matching indicator row.
 * Each call to loadData resets the reload button and shows the loading layout.
 */
package com.alnovan.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alnovan.shoppingguide.model.RushBuyRoundBean;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.alnovan.shoppingguide.page.index.ddq.IndexDdqView;
import com.alnovan.shoppingguide.page.index.ddq.adapter.DdqRoundIndicatorAdapter;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The flash-sale rounds from the server: one indicator item and one list page per round, the
 * current round selected; the indicator and the pager follow each other.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // The reload button retries this same call.
        view.getErrorReloadButton().setOnClickListener(v -> loadData());
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/rounds");
        ApiClient.getService(ApiClient.BASE_URL).getDdqRounds(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRounds, this::showError);
    }

    private void showRounds(BaseResult<List<RushBuyRoundBean>> result) {
        // Checked before the view, so a failure always goes to showError, which does its own view
        // check.
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
            return;
        }
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        List<RushBuyRoundBean> rounds = result.getData();
        final HackyViewPager pager = view.getViewPager();
        final RecyclerIndicatorView indicator = view.getIndicatorView();
        // Row taps move the pager with its default smooth scroll; the indicator changes only
        // through the page listener below.
        final DdqRoundIndicatorAdapter indicatorAdapter = new DdqRoundIndicatorAdapter(rounds, pager::setCurrentItem);
        indicator.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        indicator.setAdapter(indicatorAdapter);
        final List<Fragment> pages = new ArrayList<>();
        // Defaults to the first round; if several rounds are marked current, the last one wins.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // Every round's fragment is made up front and handed its index.
            pages.add(IndexDdqNewListFragment.newInstance(rounds.get(i), i));
            if (rounds.get(i).getIs_current() == 1) {
                current = i;
            }
        }
        // Each call to showRounds adds another page listener to the same pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorAdapter.select(position);
                indicator.smoothScrollToPosition(position);
            }
        });
        // Serves the prebuilt fragments by position; the list is final so the anonymous adapter
        // can capture it.
        pager.setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Jumps without animation; the indicator is also selected and scrolled directly, so this
        // first position does not depend on the page listener.
        pager.setCurrentItem(current, false);
        indicatorAdapter.select(current);
        indicator.scrollToPosition(current);
    }

    /**
     * Logs first, then shows the error layout only if the screen is still there.
     */
    private void showError(Throwable throwable) {
        LogUtil.logError("ddq rounds: " + throwable);
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
