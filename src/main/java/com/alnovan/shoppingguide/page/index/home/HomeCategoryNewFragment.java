/*
 * Shows one category's goods as a two-column grid with pull-to-refresh. List setup, loading and
 * scroll state go to HomeCategoryPresenterImpl, which reaches the views through this class's
 * getter methods. newInstance packs the category name, id, page index and stat source into
 * arguments; initView reads them, configures the grid, marks the fragment prepared and calls
 * lazyLoad. lazyLoad acts only when the fragment is both visible and prepared: with no adapter yet
 * it sets up the list and loads with code 70002, and a pull refresh loads with 70001. Bound views
 * are attached in onCreateView and cleared in onDestroyView.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.alnovan.shoppingguide.util.stat.event.data.EventStatUtil;
import com.alnovan.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 分类页面Fragment
 */
public class HomeCategoryNewFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, HomeCategoryView {
IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;// 分类商品列表排序 View
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 无网重新加载
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//网络错误-去设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//网络错误-重新加载
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;// 分类页面的内容布局

    /**
     * Created in initView; lazyLoad asks it for the first visible position, so it must exist
     * before lazyLoad reaches that branch.
     */
    private GridLayoutManager layoutManager;

    /**
     * Set by initPresenter; lazyLoad and onRefresh dereference it, so it has to be assigned before
     * either runs.
     */
    private HomeCategoryPresenter presenter;

    /**
     * 当前分类ID
     */
    private String categoryId = "";
    /**
     * 分类名称
     */
    private String categoryName = "";
    /**
     * 页码
     */
    private int pageIndex = 1;
    /**
     * From_Stat 用于来源数据统计
     */
    private String fromStat = "";
    /**
     * 分类页面的From_Stat 用于商品数据统计
     */
    private String pageStat = "";

    public HomeCategoryNewFragment() {
    }


    /**
     * Every value except page_index is stored as a string: a fromCode of 12 becomes "12", and a
     * null pageName becomes "null" through the string concatenation.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int fromCode, int pageIndex, String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("page_id", fromCode + "");
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 网络错误理监听
     */
    public void setNetErrorListener() {
        // 无网-去设置
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the go-to-settings text gets a listener here; the reload button is handed
                // out through getErrorReloadButton instead.
                NetSettingUtil.openNetSetting(getActivity());
            }
        });

    }
    @Override
    protected void lazyLoad() {
        // 已经初始化了
        if (isVisible && isPrepared) {
            // Position 1 is set first and is then replaced by the grid's first visible item
            // whenever the list already has an adapter.
            presenter.setPosition(1);

            // A null adapter means the list has not been set up, so the list, its listeners and
            // the first load with code 70002 run here. When an adapter is already present, the
            // call only records the scroll position.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.setupList();
                presenter.setupListeners();
                presenter.refresh(70002);
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This block runs only when categoryId is null. It then rereads the same arguments that
        // initView reads and rebuilds pageStat from them.
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            // 打点
            pageStat = EventStatUtil.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
        }
        // The event sends pageIndex + 1 as text, so a pageIndex of 2 is sent as "3". This is the
        // same number used in the pageStat route.
        EventStatUtil.onEvent(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", fromStat, "normal", null);
        PageStatUtil.trackPage(getContext(), categoryName);
        PageStatUtil.recordPageInfo(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载分类布局
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initView() {
        // A blank page_id or page_name argument leaves the empty-string default in place instead
        // of overwriting it.
        String categoryIdParam = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(categoryIdParam)) {
            categoryId = categoryIdParam;
        }
        String categoryNameParam = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(categoryNameParam)) {
            categoryName = categoryNameParam;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat", "");
        // pageStat is built from the stat source and pageIndex + 1; the presenter reads it through
        // getPageStat.
        pageStat = EventStatUtil.buildEventRoute(false, fromStat, (pageIndex + 1) + "");

        // 设置固定大小
        recyclerGoodsList.setHasFixedSize(true);

        //创建并设置布局管理器

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // The grid has two spans per row. The same manager is returned by getLayoutManager and
        // queried in lazyLoad.
        recyclerGoodsList.setLayoutManager(layoutManager);


        //创建并添加装饰


        SpaceItemDecoration decor = new SpaceItemDecoration(this.getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(decor);


        mSwipeToLoadLayout.setOnRefreshListener(this);


        // isPrepared must be true before lazyLoad is called, because lazyLoad does nothing until
        // both it and isVisible hold. The grid and the refresh listener above are already in place
        // by this point.
        isPrepared = true;


        lazyLoad();
        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    /**
     * The snap lines and floating-button views returned below are not bound from this fragment's
     * layout; they come from static accessors on IndexHomeNewFragment.
     */
    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatAd() {
        return IndexHomeNewFragment.getDragFloatAd();
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexHomeNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexHomeNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads with code 70001, distinct from the 70002 that lazyLoad uses for
        // the first load.
        presenter.refresh(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view first; binding must follow so the annotated fields
        // resolve against that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears all bound fields, so any code touching them after this
        // point sees null.
        ButterKnife.unbind(this);
    }
}
