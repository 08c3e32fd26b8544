/*
 * Shows the user's order screen: a title bar with a back button, a scrolling reminder strip, a tab
 * indicator above a pager, and a network-error panel. The views are bound into package-visible
 * fields, and a MyOrderPresenterImpl is built with this activity as its MyOrderView. initView sets
 * the title, wires the back and network-settings clicks, starts the presenter and sets up the
 * status bar over the title layout. The rest of the screen is driven by the presenter through the
 * getters at the end, which hand it the bound views.
 */
package com.alnovan.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.point.presenter.MyOrderPresenter;
import com.alnovan.shoppingguide.page.point.presenter.MyOrderPresenterImpl;
import com.alnovan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.statusbar.StatusBarHelper;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 功能描述: 我的订单
 */

public class MyOrderActivity extends BaseFgActivity implements MyOrderView {
    // 界面标题栏
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_right_btn)
    LinearLayout linear_right_btn;// 右边按钮
    @Bind(R.id.linear_right_holder)
    LinearLayout linear_right_holder;// 右边按钮占位
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;// 标题
    @Bind(R.id.linear_point_order_remind)
    LinearLayout linear_point_order_remind;// 我的订单温馨提示--外部布局
    @Bind(R.id.mtv_point_order_remind)
    MarqueeTextView mtv_point_order_remind;// 我的订单温馨提示--文字
    @Bind(R.id.linear_point_order_remind_close)
    LinearLayout linear_point_order_remind_close;// 我的订单温馨提示--关闭按钮
    @Bind(R.id.magic_indicator_my_order)
    MagicIndicator magic_indicator_my_order;// MagicIndicator 指示器
    @Bind(R.id.linear_point_order_qs)
    LinearLayout linear_point_order_qs;
    @Bind(R.id.viewpager_my_order)
    HackyViewPager viewpager_my_order;// ViewPager
    // 标题
    private String titleText = "Title";
    // 界面表头
    @Bind(R.id.layout_title_my_order)
    LinearLayout layout_title_my_order;
    // 网络错误重试布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // Presenter
    private MyOrderPresenter presenter;

    /**
     * The binder looks up every bound id in the view tree built from this layout and throws for
     * any id it cannot find.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {
        // initView calls presenter.init(), so initPresenter must run before initView or that call
        // throws a NullPointerException.
        presenter = new MyOrderPresenterImpl(this);
    }

    /**
     * Only the settings text gets a listener here; tapping it opens the system network settings
     * with this activity as the context.
     */
    public void setupErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(MyOrderActivity.this);
            }
        });
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {

    }

    /**
     * Uses the bound views, so the binding must already have run. The title text is replaced
     * before it is shown, and the presenter starts only after the back and settings clicks are
     * wired. The status bar is handled last, with the title layout passed in.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        titleText = "我的订单";
        tv_top_title.setText(titleText);
        linear_left_back.setOnClickListener(this);
        setupErrorListener();
        presenter.init();
        StatusBarHelper.setupStatusBar(this, layout_title_my_order, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only the back button is registered with this listener in initView; any other id that reaches
     * it falls through the switch, and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
        }
    }

    /**
     * The getters below return the bound fields as they are, so once unbind clears the fields,
     * each getter returns null.
     */
    @Override
    public BaseFgActivity getHostActivity() {
        return this;
    }

    /**
     * Returns the support-library fragment manager rather than the platform one.
     */
    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    @Override
    public LinearLayout getRightButtonView() {
        return linear_right_btn;
    }

    @Override
    public LinearLayout getRightHolderView() {
        return linear_right_holder;
    }

    @Override
    public LinearLayout getRemindView() {
        return linear_point_order_remind;
    }

    @Override
    public MarqueeTextView getRemindTextView() {
        return mtv_point_order_remind;
    }

    @Override
    public LinearLayout getRemindCloseView() {
        return linear_point_order_remind_close;
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return magic_indicator_my_order;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager_my_order;
    }

    @Override
    public LinearLayout getQsView() {
        return linear_point_order_qs;
    }
}
