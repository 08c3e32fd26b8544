/*
 * Shows one category's goods list in the nine-yuan section. It reads a title and tag from the
 * launching intent and binds its views. A NineGatherPresenterImpl then fills and refreshes the
 * list and drives the floating, loading and error views through the NineGatherView getters. The
 * base activity supplies intent, pageTag and the hooks. initPresenter must create the presenter
 * before initData or onRefresh use it. The first load and pull-to-refresh pass different load
 * values, and initData skips loading when the list already has an adapter.
 */
package com.alnovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.alnovan.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.alnovan.shoppingguide.ui.activity.base.BaseActivity;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.statusbar.StatusBarHelper;

/**
 * 9块9-分类商品列表
 */

public class NineGatherGoodsListActivity extends BaseActivity implements
        OnRefreshListener, NineGatherView {
    //标题
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    //返回按钮
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    //商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    //刷新
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Created in initPresenter; initData and onRefresh both call it.
     */
    private NineGatherPresenter presenter;
    /**
     * Replaced in initView by the intent_title extra. If that extra is absent it becomes null, and
     * setText then shows empty text.
     */
    private String title = "Title";

    /**
     * Uses the activity itself as the context for opening the system network settings.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPageTag() {
        // Prefixes the intent_tag extra with an underscore. With no such extra the tag reads
        // "_null", because string concatenation turns null into "null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initData() {
        // An adapter already on the list means it was set up, so initList and the first load are
        // both skipped. On the first pass initList is called before loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_nine_gather_goods_list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // This activity becomes the click listener; onClick acts only on the back control's id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        setNetSettingListener();
        // Runs after binding, since it needs ll_title_bar.
        StatusBarHelper.setupStatusBar(this,ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the back control falls through and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // The presenter gets the activity itself as its context.
        return this;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // Refresh passes 70001, unlike the 70002 of the first load in initData, so the presenter
        // receives a different load value for a refresh.
        presenter.loadData(70001);
    }
}
