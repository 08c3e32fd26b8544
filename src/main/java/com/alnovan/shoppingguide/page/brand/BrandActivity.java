/*
 * Hosts the brand page, which has a title bar, a tabbed pager and loading and network-error
 * layouts, and hands the data work to a presenter. initPresenter builds BrandActivityPresenterImpl
 * around this activity. initView later asks the presenter to load, and the presenter reaches the
 * screen back through the BrandActivityView getters at the end. onCreate finds the views that
 * carry no @Bind and, on Lollipop and newer, makes the header taller by the status bar height.
 */
package com.alnovan.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.alnovan.shoppingguide.page.brand.presenter.BrandActivityPresenterImpl;
import com.alnovan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.alnovan.shoppingguide.util.statusbar.StatusBarHelper;

public class BrandActivity extends BaseFgActivity implements BrandActivityView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    /**
     * Found by id in onCreate rather than bound. It is public, so code outside the class can read
     * it.
     */
    public HackyViewPager viewPager;
    /**
     * Found inside the tab indicator layout that initView inflates, so it stays null until
     * initView has run.
     */
    private CustomTabLayout tabLayout;

    private BrandActivityPresenter presenter;
    /**
     * Keeps this placeholder until initView overwrites it with the intent_title extra, which is
     * null if that extra is absent.
     */
    private String title = "Title";
    private TextView currentNumText, totalNumText;
    private LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    private RelativeLayout floatBtnLayout;

    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(BrandActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandActivityPresenterImpl(this);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate because findViewById can only find views once a
        // content view has been set.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        StatusBarHelper.setupStatusBar(this, llTitleBar, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Grow the header and its background by the status bar height
            int statusHeight = ScreenUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            lp.height += statusHeight;
            linear_brand_top_base.setLayoutParams(lp);

            // The image grows by the same statusHeight as the header. For example, with a 60 px
            // status bar, a 180 px image becomes 240 px.
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            lp2.height = lp2.height + statusHeight;
            img_top_bar.setLayoutParams(lp2);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflates with attachToRoot false and then adds the view to tab explicitly. The
        // custom_smart_text_tab lookup below only succeeds after this addView.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(15f, 15f);
        title = intent.getStringExtra("intent_title");
        // Runs after tabLayout is assigned, so getTabLayout returns a non-null value from here on.
        presenter.loadData();
        linear_left_back.setOnClickListener(this);
        setNetSettingListener();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // Only the back button id is handled. Clicks from any other view that uses this listener
        // do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
        }

    }

    /**
     * The getters below give the presenter, which initPresenter builds with this activity, the
     * views it drives. Each one returns the current field, which is null before binding or lookup.
     */
    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

}
