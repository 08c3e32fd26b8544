/*
 * Hosts a favourites screen inside a parent page and serves as the view side of a
 * CollectPresenterImpl. It exposes its ButterKnife-bound views through CollectView getters so the
 * presenter can drive them. initViews inflates the layout and pads the top bar, onCreateView binds
 * the views, and initPresenter creates the presenter. initView, which needs both the binding and
 * the presenter, then registers the refresh listener, initializes the presenter and loads with
 * 70002. While the base class's isFirstVisible flag holds, onVisible loads with 70001, sends a
 * logged-out user to login at most once and records a page view. A pull-to-refresh loads with
 * 70001 again, and onDestroyView unbinds the views.
 */
package com.alnovan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.favorite.CollectView;
import com.alnovan.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.alnovan.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.alnovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;

/**
 * Acts as the CollectView of its own presenter and as the swipe layout's refresh listener, both
 * wired by passing this.
 */
public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener,
        OnRefreshListener,
        CollectView {

    /**
     * Created anew in initViews each time the layout is inflated, replacing any earlier instance.
     */
    protected CompositeDisposable subscriptions;
    private String title = "Title";
    // 我的收藏
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    // 管理 Part-Layout
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    // 失效宝贝 Part-Layout
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    // 全选 Part-Layout
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    // Part-删除宝贝
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    // Part-列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 悬浮按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    // Part-网络(加载中、加载失败、网络异常)
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    // 未登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Set only by initPresenter. initView, onVisible and onRefresh all call it, so initPresenter
     * has to run before any of them.
     */
    private CollectPresenter presenter;
    // 页面特殊元素 - 需要单列单独处理
    private LinearLayout topBase;
    private boolean loginPrompted = false;  // 当前页面是否已经跳转过登录页

    /**
     * The tag goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment, unlike a constructor argument.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false: the container only supplies layout parameters, and the
        // fragment machinery adds the view to it later.
        rootView = inflater.inflate(
                R.layout.fragment_index_collect,
                container,
                false);
        subscriptions = new CompositeDisposable();
        // 顶部特殊元素处理
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // Pads the top bar by the status bar height so its content sits below the status bar. For
        // a 72 px status bar, the padding becomes (0, 72, 0, 0).
        int topPadding = ScreenUtil.getStatusBarHeight();    // 状态栏高度
        topBase.setPadding(0, topPadding, 0, 0);
    }

    @Override
    protected void initView() {
        // Marks the views ready for lazyLoad, which checks this together with isVisibleToUser. The
        // next line uses a bound view, so binding must already have happened.
        isPrepared = true;
        // 刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "";
        tvGoodsListTitle.setText(title);

        // init and load(70002) run every time initView runs, while load(70001) is used for first
        // visibility and pull-to-refresh.
        presenter.init();
        presenter.load(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only while the base class's isFirstVisible flag holds: loads with 70001, may open the
        // login screen and records a page view.
        if (isFirstVisible) {
            presenter.load(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.trackPage(
                    getContext(),
                    ""
            );
        }
    }

    /**
     * Needs an attached activity, since getActivity is used to start the login screen. Example: a
     * first call while logged out starts UserLoginActivity and sets loginPrompted, and any later
     * call does nothing, even after logging out. If the user is logged in on the first call, the
     * flag is set too, so no prompt ever follows for this instance.
     */
    private void checkLogin() {
        if (!loginPrompted) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstVisible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        // The body runs only when the fragment is both visible to the user and prepared by
        // initView; otherwise the method returns without effect.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.logError("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view, and ButterKnife then fills every @Bind field from it, so
        // those fields stay null until this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so from here on the CollectView getters return null and callers
        // must not use their results.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Returns null while the fragment is not attached to an activity, as getActivity does.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Each of these getters returns its bound field directly, so the value is null before binding
     * and after onDestroyView.
     */
    @Override
    public LinearLayout getManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidLeftBracket() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidRightBracket() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllLeftBracket() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllRightBracket() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * Called by the swipe layout on a pull-down once initView has registered this listener. It
     * reloads with 70001, like the first visible load.
     */
    @Override
    public void onRefresh() {
        presenter.load(70001);
    }
}
