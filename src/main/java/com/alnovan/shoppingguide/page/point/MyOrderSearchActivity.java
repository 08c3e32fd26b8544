/*
 * Shows the order search screen: a title bar with a back button, an order number input, a search
 * button, and loading and network error layouts. The activity itself only wires the title bar, the
 * back button and the network settings link. Everything else is handed to the presenter created in
 * initPresenter, which reaches the input, search button, loading layout and progress text through
 * the getters at the end. initView calls presenter.init(), so initPresenter must have run first.
 */
package com.alnovan.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.alnovan.shoppingguide.page.point.presenter.OrderSearchPresenterImpl;
import com.alnovan.shoppingguide.ui.activity.base.BaseActivity;
import com.alnovan.shoppingguide.ui.widget.CleanableEditText;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.statusbar.StatusBarHelper;

public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;
    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;
    // 网络错误布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.layout_title_order_search)
    LinearLayout layout_title;

    /**
     * Default text that initView always overwrites before it is set on the title view.
     */
    private String title = "Title";
    private OrderSearchPresenter presenter;

    /**
     * 设置网络错误-去设置监听
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        presenter = new OrderSearchPresenterImpl(this);
    }

    public void finishPage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        // Routes back taps to this activity's onClick, where the id switch sends them to
        // finishPage.
        linear_left_back.setOnClickListener(this);
        StatusBarHelper.setupStatusBar(this, layout_title, false);
        setNetSettingListener();
        presenter.init();
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only linear_left_back is handled here, so clicks from any other view registered with
        // this listener fall to default and are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finishPage();
                break;
            default:

                break;
        }

    }

    /**
     * This getter and those below expose the activity and its bound views to the presenter through
     * OrderSearchView.
     */
    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return this.edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchLayout() {
        return this.linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return this.linearLoading;
    }

    @Override
    public TextView getProgressMessage() {
        return this.custom_dialog_progress_message;
    }

}
