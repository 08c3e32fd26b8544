/*
 * Loads the brand categories for a BrandActivityView and fills its pager, and it reaches every
 * widget through the view interface. loadData shows the loading layout and sends the request on an
 * IO thread. The reply comes back on the main thread to showCategories, or to showError on
 * failure. A reply that reports no success is also sent to showError.
 */
package com.alnovan.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.brand.BrandActivityView;
import com.alnovan.shoppingguide.page.brand.BrandCategoryListFragment;
import com.alnovan.shoppingguide.page.brand.bean.BrandCategoryBean;
import com.alnovan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The brand screen: its title from the starting intent, then the brand categories from the server,
 * one {@link BrandCategoryListFragment} page and tab each; the error layout's button loads again.
 */
public class BrandActivityPresenterImpl implements BrandActivityPresenter {

    private final BrandActivityView view;

    public BrandActivityPresenterImpl(BrandActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        BaseFgActivity activity = view.getBaseActivity();
        view.getTitleView().setText(activity.getIntent().getStringExtra("intent_title"));
        // Set again on each load; the button calls loadData, which resets the layouts and repeats
        // the whole request.
        view.getErrorReloadButton().setOnClickListener(v -> loadData());
        // The error layout is hidden before the request, so a retry starts from the loading state.
        view.getNetErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "brand/cates");
        // The request runs on an IO thread, and its reply is delivered on the main thread, where
        // the views can be touched.
        ApiClient.getService(ApiClient.BASE_URL).getBrandCates(RequestParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories, this::showError);
    }

    private void showCategories(BaseResult<List<BrandCategoryBean>> result) {
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
            return;
        }
        // showError makes the same check, so a reply that arrives after the screen is gone touches
        // no views.
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        final List<BrandCategoryBean> categories = result.getData();
        // Read back from the title view, so it is the title from the intent, and every page gets
        // the same value.
        final String statSource = view.getTitleView().getText().toString();
        // FragmentPagerAdapter builds each page only when the pager first asks for that position,
        // and each call indexes into the captured categories list.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BrandCategoryBean category = categories.get(position);
                return BrandCategoryListFragment.newInstance(category.getId(), category.getName(), null, null,
                        position, category.getPic(), statSource);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Runs after the adapter is set, so the tab strip is tied to a pager that already has its
        // pages and titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showError(Throwable throwable) {
        // Logged before the null check, so the failure is recorded even when the screen is gone.
        LogUtil.logError("brand categories: " + throwable);
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getNetErrorLayout().setVisibility(View.VISIBLE);
    }
}
