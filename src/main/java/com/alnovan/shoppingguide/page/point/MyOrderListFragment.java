/*
 * Shows one tab of the order list: a pull-to-refresh layout around a vertical recycler, plus
 * loading and network-error panels. newInstance packs the tab bean, its position and an origin
 * string into the arguments, createRootView inflates the layout and unpacks them, and onCreateView
 * binds the views. initView sets up the recycler, marks the fragment prepared and calls lazyLoad,
 * which starts OrderListPresenterImpl only when the tab is visible and has no adapter yet. Pulling
 * down calls the presenter again through onRefresh, and the presenter reaches the views and tab
 * data through the getters.
 */
package com.alnovan.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.point.bean.OrderTabBean;
import com.alnovan.shoppingguide.page.point.presenter.OrderListPresenter;
import com.alnovan.shoppingguide.page.point.presenter.OrderListPresenterImpl;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 功能描述: 我的订单列表
 */

public class MyOrderListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, OrderListView {
    /**
     * Static, so it is shared by every instance: onResume() sets it to 1 and onPause() sets it to 0, and the
     * last call from any tab wins.
     */
    public static int pageVisibility = 0;
    /**
     * Replaced by the argument bean in createRootView; until then getOrderTab returns this empty
     * bean rather than null.
     */
    private OrderTabBean orderTab = new OrderTabBean();
    private String tabName;
    private int pageIndex;
    private String pageFrom;
    private int currentPage = 0;
    // SwipeToLoadLayout
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // RecyclerView
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    /**
     * Built in initView and returned by getLayoutManager; it is null before initView runs.
     */
    private LinearLayoutManager layoutManager;
    // 网络错误重试布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // 加载布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // Presenter
    private OrderListPresenter presenter;

    /**
     * 实例化Frag
     *
     * @param order 实例化的标题
     * @return 自身实例对象
     */
    public static MyOrderListFragment newInstance(OrderTabBean order, int position, String from) {
        // The keys written here must match those read in createRootView and onVisible.
        // page_index is stored as a boxed Integer through putSerializable, and getInt still reads
        // it.
        Bundle args = new Bundle();
        args.putSerializable("page_obj", order);
        args.putSerializable("page_index", position);
        args.putString("page_from", from);
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires only the go-to-settings text; the host activity is fetched when the click happens, not
     * when the listener is set.
     */
    public void setupErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // Expects the arguments written by newInstance: without them, or with a null page_obj, the
        // lines that follow throw.
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    /**
     * isPrepared is set only after the recycler has its layout manager and spacing, so lazyLoad
     * cannot start the presenter on a half-built list. If the tab is not visible yet, the lazyLoad
     * call here does nothing. The refresh listener is attached after that call.
     */
    @Override
    protected void initView() {
        recyclerOrderList.setHasFixedSize(true);//设置固定大小
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10026, 0));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setupErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Arguments are re-read only while tabName is still null, so values already taken in
        // createRootView are kept. A tab whose name is null is re-read on every call.
        if (tabName == null) {
            orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = orderTab.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // Both flags must hold: isPrepared is set in initView, and a tab that is not visible
        // waits. The adapter check stops a second load once the list already has an adapter, and
        // the getActivity check skips a fragment that is no longer attached.
        if (isVisible && isPrepared) {
            if (recyclerOrderList != null && recyclerOrderList.getAdapter() == null && getActivity() != null) {
                presenter.init();
                // Starts the first load with a different code from the one onRefresh passes;
                // presenter.init runs just before each such load.
                presenter.loadData(70004);
            }
        }
    }

    /**
     * lazyLoad and onRefresh both call the presenter, so this must run before either of them.
     */
    @Override
    public void initPresenter() {
        presenter = new OrderListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getOrderTab() {
        return orderTab;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * Called by SwipeToLoadLayout on pull-down, as registered in initView; it reloads without
     * calling presenter.init again.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    // binds the views of the layout inflated by the base class
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields stay null until super returns, so nothing the base class runs inside that
        // call can use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes after super, and from then on the view getters return null until the
        // view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisibility = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisibility = 1;
    }
}
