/*
 * Shows one tab of the order list as a pull-to-refresh list and hands all loading to a presenter.
 * newInstance stores the tab bean, page index and source in the arguments, and createRootView
 * reads them back. The fragment exposes these values and its bound views through getters, which
 * the presenter uses to fill the list and switch the loading and error layouts. The first load
 * runs from lazyLoad once the view is prepared and the page visible, and a pull-down calls
 * loadData again with a different code. A static flag records whether an instance was last resumed
 * or paused.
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.point.presenter.OrderListPresenter;
import com.alnovan.shoppingguide.page.point.presenter.OrderListPresenterImpl;
import com.alnovan.shoppingguide.page.point.bean.OrderTabBean;
import com.alnovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListLocalFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener, OrderListView {

    private LinearLayoutManager layoutManager;
    private OrderListPresenter presenter;
    /**
     * Static, so every instance shares it: it is 1 after any onResume and 0 after any onPause,
     * whichever instance ran last.
     */
    public static int pageVisible = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 网络错误布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private OrderTabBean orderTab = new OrderTabBean();
    private String tabName;
    private int pendingState = 0;
    private int pageIndex;
    private String pageFrom;


    /**
     * The keys written here must match those read in createRootView and onVisible. pageIndex goes
     * in through putSerializable as a boxed Integer, which getInt reads back.
     */
    public static MyOrderListLocalFragment newInstance(OrderTabBean orderTab, int pageIndex, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", orderTab);
        bundle.putSerializable("page_index", pageIndex);
        bundle.putString("page_from", pageFrom);
        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置网络错误-去设置监听
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * 在onCreateView 之前调用
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the returned view is not yet added to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // Requires arguments set by newInstance, and the tab bean must be non-null because
        // getTabName is called on it at once.
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initView() {
        // Lets the RecyclerView skip re-measuring itself when only the adapter's content changes.
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10026, 0));

        // Set before lazyLoad, which does nothing while isPrepared is false.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetSettingListener();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Covers visibility arriving before createRootView has run: while tabName is still null,
        // the arguments are read here the same way. A tab bean whose name is null makes this
        // re-read on every visible call.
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

    /**
     * 懒加载-fragment可见、视图已准备好且列表尚未加载时加载订单
     */
    @Override
    protected void lazyLoad() {
        LogUtil.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // Loads only when the page is visible and prepared, the view is bound, getActivity() is non-null and
        // the list has no adapter yet. Later visibility changes therefore do not repeat the first
        // load.
        if (isVisible && isPrepared) {
            if (recyclerOrderList != null && recyclerOrderList.getAdapter() == null && getActivity() != null) {
                // presenter is created in initPresenter, which must have run before the first
                // visible, prepared call. The first load calls init before loadData, whereas
                // onRefresh calls loadData alone.
                presenter.init();
                presenter.loadData(70004);
            }
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reaches it only through the getters
        // below.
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
        return this.mActivity;
    }

    /**
     * The view getters return whatever ButterKnife bound, which is null after onDestroyView has
     * called unbind.
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return this.recyclerOrderList;
    }

    @Override
    public OrderTabBean getOrderTab() {
        return this.orderTab;
    }

    @Override
    public String getTabName() {
        return this.tabName;
    }

    @Override
    public String getPageFrom() {
        return this.pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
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

    @Override
    public void onRefresh() {
        // Unlike the first load in lazyLoad, a refresh does not call presenter.init().
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds and returns the root view, and bind then fills the @Bind fields
        // from it. Those fields are null until this bind call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field. The recycler null check in lazyLoad covers calls
        // made after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the static flag through this, so the change is seen by every instance.
        this.pageVisible = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pageVisible = 1;
    }

}
