/*
 * Hosts the round pages. It inflates its layout and stores the floating back-to-top controls,
 * coordinator and app bar in static fields, where each round list page can reach them without a
 * reference to this fragment. Loading of the tabs and pager is handed to IndexDdqPresenterImpl.
 * initViews must run before initView, because initView registers an offset listener on the static
 * appBarLayout. initView then sets isPrepared and tries lazyLoad, which asks the presenter for
 * data only while the page is visible and prepared and the pager still has no adapter.
 * onDestroyView unbinds the @Bind fields and nulls every static view reference.
 */
package com.alnovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.alnovan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.alnovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {


    /**
     * Created in initPresenter. lazyLoad calls loadData on it, so if it is still null there the
     * resulting exception is caught and only logged.
     */
    private IndexDdqPresenter presenter;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // 底部返回到顶部按钮
    private static RelativeLayout floatBtnLayout;
    /**
     * These statics hold views of the most recently inflated host view. The list pages read them
     * through the static getters, and they are null before initViews and after onDestroyView.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    /**
     * Public because the list page calls appBarLayout.setExpanded directly. That call fails with a
     * null pointer once this page's view is destroyed.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    /**
     * 新建
     *
     * @param tagStr 存放数据Str
     * @return the index child fragment
     */
    public static IndexDdqNewFragment newInstance(String tagStr) {
        // Stores the string under the "tag" argument key.
        Bundle args = new Bundle();
        args.putString("tag", tagStr);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 获取底部返回按钮布局
    public static RelativeLayout getFloatBtnLayout() {
        // Like the other static getters, this returns null while no host view exists, so callers
        // such as the list page's forwarding getters can receive null.
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Holds the last app-bar offset reported by the listener in initView. It is 0 when the bar is
     * fully expanded and negative as the bar collapses, for example -120 after a 120 px collapse.
     * The list page's touch handler treats any value below 0 as not fully expanded.
     */
    public static int scrollOffset = 0;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code. The event is never
     * consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container supplies only the layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // Keeps scrollOffset current on every offset change, so the list pages always compare
        // against the latest app-bar position.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // isPrepared is set before lazyLoad so that this first call can load if the page is
        // already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view every time the page becomes visible, with an empty second name.
        PageStatUtil.trackPage(getPageName(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstVisible) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // A pager that already has an adapter means the data was loaded, so later
                // visibility changes do not reload. A null pager skips loading entirely.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.logError("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the bound fields. The static view references below are cleared
        // too, so they do not keep the destroyed view tree alive.
        ButterKnife.unbind(this);
        // 释放静态持有的视图
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatToTopLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base class's activity field, which the presenter uses as its context.
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager() {
        // Uses the child fragment manager because the round pages live inside this fragment's
        // pager.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
