/*
 * Hooks a category presenter into the base activity's steps: the view is attached in
 * initPresenter, categories are requested in initData, and the view is detached in onDestroy. When
 * the presenter hands back categories, they are kept and a pager adapter is built with one ranking
 * fragment per category; the custom tab strip is then bound to the pager. The loading and error
 * callbacks toggle the screen's loading and error layouts. Clicks on back, reload and the
 * network-settings link all go through onClick, and the stat getters report the page type, the
 * name and the current category's id.
 */
package com.alnovan.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alnovan.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.alnovan.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;
import com.alnovan.shoppingguide.ui.activity.base.BaseActivity;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;

import java.util.ArrayList;
import java.util.List;

/**
 * The snap-up ranking screen: a tab per snap-up category, each page the category's ranking.
 */
public class SnapUpActivity extends BaseActivity implements SnapUpCategoryContract.SnapUpCategoryView {

    /**
     * One name serves as the title, the source handed to each page, and the stat page name and
     * route.
     */
    private static final String PAGE_NAME = "疯抢榜";

    /**
     * Created with the activity; attachView and detachView pair up through initPresenter and
     * onDestroy.
     */
    private final SnapUpCategoryPresenter presenter = new SnapUpCategoryPresenter();
    /**
     * Returned as is; nothing in this class adds to it.
     */
    private final List<String> exposureGoodsList = new ArrayList<>();
    /**
     * Starts empty so getStatPageId works before any categories arrive.
     */
    private List<SnapUpCategoryEntityPhp> categories = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(PAGE_NAME);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // This activity is the click listener for all three views; onClick tells them apart by id.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter.loadCategories(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_net_error_reload) {
            // The error layout is hidden before retrying; onError shows it again if the retry
            // fails too.
            findViewById(R.id.linear_net_error_reload).setVisibility(View.GONE);
            presenter.loadCategories(this);
        } else {
            // Any other id, here the network-settings link, opens the device's network settings.
            NetSettingUtil.openNetSetting(this);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showCategories(final List<SnapUpCategoryEntityPhp> data) {
        // Kept for getStatPageId, which maps the current page back to its category.
        categories = data;
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = data.get(position);
                // Each page gets its category's id and name, its position, and this screen's name
                // as source.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, PAGE_NAME);
            }

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return data.get(position).getName();
            }
        });
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager);
    }

    @Override
    public void showLoading(String from) {
        findViewById(R.id.linear_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.linear_loading).setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        // Loading is hidden first so the error layout shows on its own.
        hideLoading();
        findViewById(R.id.linear_net_error_reload).setVisibility(View.VISIBLE);
    }

    public String getStatPageType() {
        return "snap_up";
    }

    public String getStatPageName() {
        return PAGE_NAME;
    }

    /** The category of the page shown. */
    public String getStatPageId() {
        // Example: with categories of ids 12 and 30 and the second page shown, this returns "30";
        // with no categories yet it returns an empty string and never indexes the list.
        return categories.isEmpty() ? "" : String.valueOf(categories.get(viewPager.getCurrentItem()).getId());
    }

    public String getStatEventRoute() {
        return PAGE_NAME;
    }

    public List<String> getExposureGoodsList() {
        return exposureGoodsList;
    }
}
