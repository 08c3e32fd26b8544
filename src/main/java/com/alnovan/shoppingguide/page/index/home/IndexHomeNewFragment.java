/*
 * Runs the app's home screen: a paging ViewPager with a custom tab strip, a pop-up category grid,
 * search, sign-in and message buttons, floating buttons and an ad view. initViews finds most views
 * and keeps them in static fields, so static helpers such as setNavTopOpen, handleBackKey,
 * reloadData and the public getters can reach them without an instance. ButterKnife fills the
 * @Bind fields in onCreateView. HomeDataHolder, created in initPresenter, loads data and drives
 * the widgets through the IndexHomeView getters at the end of the file, so initView needs both the
 * presenter and the looked-up views in place. The statics are nulled in onDestroyView and the
 * presenter in onDestroy.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.alnovan.shoppingguide.page.personal.msg.MessageActivity;
import com.alnovan.shoppingguide.page.point.SignInActivity;
import com.alnovan.shoppingguide.push.tag.PushTagManager;
import com.alnovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.MyGridView;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.net.NetSettingUtil;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.alnovan.shoppingguide.util.stat.event.data.EventStatUtil;
import com.alnovan.shoppingguide.util.stat.event.data.StatEventBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * Views kept as statics are assigned in initViews and set to null in onDestroyView. Anything
     * that reads them, including the static getters and helpers below, sees null outside that
     * window.
     */
    private static LinearLayout strategyBase, popNavigationBase;
    static LinearLayout dragFloatAd;
    private static MyGridView popNavigationGrid;
    private static View popClose;
    private static LinearLayout llNavTopRemind;
    private static ImageView imgNavTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewLineSnapTop, viewLineSnapBottom;
    public static LinearLayout linearFloatBase;
    /**
     * Created in initPresenter and used by initView, the click handlers, onNewIntent and
     * reloadData. It is set to null in onDestroy, so those callers need it to run before that
     * point.
     */
    private static HomeDataHolder presenter;
    /**
     * Mirrors the last argument passed to setNavTopOpen, whether or not the pop-up actually
     * changed.
     */
    public static boolean navTopOpen = false;
    /**
     * 0 while the category pop-up is closed and 1 while it is open; the category button handler
     * chooses open or close from it. setNavTopOpen(false) moves it back to 0 only if the pop-up
     * was shown.
     */
    private static int navigationState;
    /**
     * Holds the last show or dismiss animation started on the category grid; cleared in
     * onDestroyView.
     */
    private static Animation navigationAnim;
    /**
     * Public flag cleared in onDestroyView; this class never sets it to true.
     */
    public static boolean homeReady = false;
    public static HackyViewPager viewPager;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;

    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;

    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    /**
     * Inflated into frame_index_home_tab_base by initView and handed to the presenter through
     * getTabLayout.
     */
    private CustomTabLayout tabLayout;
    /**
     * Receives true from onVisible and false from onInvisible, but only when it is non-null.
     */
    private VisibilityListener visibilityListener;
    private LinearLayout topBase;

    /**
     * allBacNor1 and pickFixationBase3 have their visibility and alpha driven by setBacNor1Alpha;
     * allBacNor2 and pickFixationBase4 by setBacNor2Alpha. The banner and plain layers and bases 1
     * and 2 are only exposed through the getters.
     */
    public static View allBacBanner, allBacNor, allBacNor1, allBacNor2;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;


    /**
     * The static getters return whatever initViews stored. Callers get null before initViews has
     * run and after onDestroyView.
     */
    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }


    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle under the key "tag", which survives fragment
        // re-creation, unlike constructor parameters.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getLineSnapTop() {
        return viewLineSnapTop;
    }

    public static View getLineSnapBottom() {
        return viewLineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAd() {
        return dragFloatAd;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 重新加载数据
     */
    public static void reloadData() {
        // Uses the static presenter, so this works only between initPresenter and onDestroy.
        presenter.loadData();
    }

    // 返回键：分类弹窗显示时关闭弹窗；非返回键一律返回 true
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Reads the static popNavigationBase, so it may only be called between initViews and
        // onDestroyView. A false result means the back key was left for the caller.
        boolean isHandle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popNavigationBase.isShown()) {
                setNavTopOpen(false);
            } else {
                isHandle = false;
            }
        }
        return isHandle;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view comes back unattached for the caller to add.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // Pads the top bar by the status bar height so its content starts below the status bar;
        // the left, right and bottom padding are set to 0.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);

        // Both overlays start hidden. These calls must come after the lookups above, because the
        // helpers read allBacNor1/2 and pickFixationBase3/4, and their catch blocks silently
        // swallow a null.
        setBacNor1Alpha(0);
        setBacNor2Alpha(0);

        viewLineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        viewLineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        popNavigationBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        popNavigationGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        popClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        llNavTopRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        imgNavTop = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatAd = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);

    }

    @Override
    protected void initView() {
        // The tab strip lives in a separate layout inflated into the bound frame, so it is found
        // through the frame rather than the root view.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTextSizes(14, 14);
        // The tab strip's scroll offset is the negated pixel value that ScreenUtil.dp2px returns
        // for 28.
        int offset = -ScreenUtil.dp2px(28);
        tabLayout.setScrollOffset(offset);
        // Needs the presenter from initPresenter. Data loading starts before the presenter sets up
        // its views, events and listeners.
        presenter.loadData();
        presenter.initViews();
        presenter.initEvents();
        presenter.initListeners();

        // Only these three views go through onClick below; the other views get their own anonymous
        // listeners.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // Starts with the closed-category icon and state 0, matching a hidden pop-up.
        imgNavTop.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        navigationState = 0;
        //点击关闭分类
        popClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNavTopOpen(false);
            }
        });
        //点击关闭分类
        popNavigationBase.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNavTopOpen(false);
            }
        });
        //点击分类
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // State 0 rebuilds the grid and opens it. State 1 closes it and also makes the
                // pager non-focusable. Any other value does nothing.
                if (navigationState == 0) {
                    // 创建分类导航列表
                    initCategoryGrid();
                    setNavTopOpen(true);
                } else if (navigationState == 1) {
                    setNavTopOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });


        // Only page selection is handled; the scroll and scroll-state callbacks are empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the header text in R.color.color_white and hides overlay 1. Every
                // other page switches to R.color.color_white_70 and shows the overlay; selecting
                // page 2, for example, calls setBacNor1Alpha(1).
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setBacNor1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setBacNor1Alpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets the tab strip's scroll to the start, then smooth-scrolls the pager to
                // page 0; showPage also closes the category pop-up.
                tabLayout.scrollTo(0, 0);
                showPage(0);
            }
        });


        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        initNetSettingButton();

    }


    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;



    public void initNetSettingButton() {
        // Passes the host activity to NetSettingUtil.openNetSetting when the error view's settings
        // text is clicked. getActivity() is read at click time, not when the listener is set.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is tracked before the presenter runs, so tracking still happens if the
        // presenter calls throw.
        PageStatUtil.trackPage(getContext(),"");
        // Exceptions from the presenter are swallowed, including a null presenter after onDestroy,
        // so the listener below is still notified.
        try {
            presenter.onFragmentVisible();
            presenter.refreshOnVisible();
        } catch (Exception e) {

        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // This is the reverse of onVisible's order: the listener hears false before the presenter
        // is told, and presenter errors are swallowed.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onFragmentInvisible();
        } catch (Exception e) {
        }

        // statStarted comes from the base class; here it only gates a debug log.
        if (statStarted) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class builds the view makes the @Bind fields refer to this
        // hierarchy.
        ButterKnife.bind(this, view);
        linearFloatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams params = linearFloatBase.getLayoutParams();
        // A view without layout params gets WRAP_CONTENT in both directions before the margin is
        // applied.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginParams = null;
        // Existing margin params are edited in place, keeping the other three margins. Otherwise
        // the params are copied into new MarginLayoutParams whose margins are 0 except the right
        // one. Either way the right margin ends up as ScreenUtil.dp2px(10), and setLayoutParams
        // re-applies the params.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.rightMargin = ScreenUtil.dp2px(10);
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(params);
            marginParams.setMargins(0, 0, ScreenUtil.dp2px(10), 0);
        }
        linearFloatBase.setLayoutParams(marginParams);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the @Bind fields before the statics below are cleared. The presenter,
        // navTopOpen and navigationState are not reset here. Any static helper such as
        // setNavTopOpen or handleBackKey called after this point meets null views.
        ButterKnife.unbind(this);
        PushTagManager.setTag("-1");
        homeReady = false;
        // 释放静态持有的视图
        strategyBase = popNavigationBase = null;
        dragFloatAd = null;
        popNavigationGrid = null;
        popClose = null;
        llNavTopRemind = null;
        imgNavTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        relativeFloatBtn = null;
        viewLineSnapTop = viewLineSnapBottom = null;
        linearFloatBase = null;
        navigationAnim = null;
        viewPager = null;
        allBacBanner = allBacNor = allBacNor1 = allBacNor2 = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initPresenter 在 onCreate 中创建，随 fragment 销毁释放
        presenter = null;
    }

    @Override
    public void initPresenter() {
        // Builds the presenter around this fragment as its IndexHomeView; the getters at the end
        // of the file are what it reads.
        presenter = new HomeDataHolder(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Both extras must be present; otherwise the intent is ignored entirely.
        if (intent_from_type != null && intentBean != null) {
            // Types other than 6 and 13 are ignored. Type 13 jumps to page 0 without animation
            // before forwarding, so the first page fragment is current when it receives the
            // intent.
            int type = intentBean.getType();
            // 推送类型 6：打开网页；13：切到第一页并转交 intent
            if (type == 6) {
                String url = intentBean.getUrl();
                setNavTopOpen(false);
                presenter.openWebPage(url);
            } else if (type == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    protected void lazyLoad() {
    }

    // 设置界面切换
    private void showPage(int index) {
        // Closing the pop-up first keeps navigationState and the overlays in step before the pager
        // animates to the index. The index is used as given, so a grid position is taken directly
        // as a page index.
        setNavTopOpen(false);
        this.viewPager.setCurrentItem(index, true);
    }

    // 创建分类导航列表
    private void initCategoryGrid() {
        // The presenter refills the grid and the item listener is replaced each time the pop-up
        // opens. Choosing an item shows that page and hides the floating button;
        // setNavTopOpen(false) does not restore the button.
        presenter.loadCategoryGrid();
        popNavigationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                IndexHomeNewFragment.this.showPage(position);
                relativeFloatBtn.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the three views registered in initView reach here, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;

            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            default:
                break;
        }
    }

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;



    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    private void onSearchClick() {
        // The pop-up is closed first so it does not stay open behind the search screen the
        // presenter opens.
        setNavTopOpen(false);
        presenter.openSearch();
    }


    // 消息按钮
    private void onMsgClick() {
        setNavTopOpen(false);
        //事件统计
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setEventPosition("");
        builder.setEventMode("normal");

        EventStatUtil.onEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(),
                builder.getEventPosition(),
                builder.getEventMode(),
                builder.getEventExtra());


        // 传值
        String eventRoute = EventStatUtil.buildEventRoute(false, builder.getEventPosition(), builder.getEventName());


        // A logged-out user is sent to the login screen instead of the message screen.
        if (LoginChecker.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentBean = new IntentDataBean();
            intentBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }


    // 签到按钮
    private void onSignClick() {
        setNavTopOpen(false);
        //事件统计
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setEventPosition("");
        builder.setEventMode("normal");

        EventStatUtil.onEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(),
                builder.getEventPosition(),
                builder.getEventMode(),
                builder.getEventExtra());

        // Unlike onMsgClick, the route returned here is discarded, and SignInActivity is started
        // without extras.
        EventStatUtil.buildEventRoute(false, builder.getEventPosition(), builder.getEventName());

        if (LoginChecker.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }


    /**
     * When the pop-up is not shown, closing only resets the icon, so the handlers above can call
     * this unconditionally. It reads static views and activity, so it works only between initViews
     * and onDestroyView.
     */
    private static void setNavTopOpen(boolean open) {
        navTopOpen = open;
        // Opening shows overlay 2 and the remind bar, plays the show animation on the grid and
        // sets state 1. It also hides the floating button and the drag ad while the pop-up is up.
        if (open) {
            setBacNor2Alpha(1);
            imgNavTop.setBackgroundResource(R.drawable.icon_index_home_category_close);
            popNavigationBase.setVisibility(View.VISIBLE);
            navigationAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            popNavigationGrid.startAnimation(navigationAnim);
            llNavTopRemind.setVisibility(View.VISIBLE);
            navigationState = 1;
            relativeFloatBtn.setVisibility(View.INVISIBLE);
            dragFloatAd.setVisibility(View.GONE);

        } else {
            imgNavTop.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is false when the pop-up or any ancestor is not visible. Closing then skips
            // the animation and leaves navigationState unchanged.
            if (popNavigationBase.isShown()) {
                setBacNor2Alpha(0);
                dragFloatAd.setVisibility(View.VISIBLE);
                navigationAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                popNavigationGrid.startAnimation(navigationAnim);
                // The remind bar hides in onAnimationStart, but the pop-up base only goes GONE in
                // onAnimationEnd, so the grid stays visible while the dismiss animation plays. The
                // dismiss animation is reloaded on every close.
                navigationAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        llNavTopRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popClose.setClickable(true);
                        popNavigationBase.setVisibility(View.GONE);
                    }
                });
                // State returns to 0 as soon as the dismiss animation starts, not when it ends.
                navigationState = 0;
            }

        }

    }


    private static void setBacNor1Alpha(float alpha) {
        // Only the exact values 1 and 0 change visibility, to VISIBLE and GONE. Any other value,
        // say 0.5, keeps the current visibility and only sets the alpha. Exceptions, such as null
        // views before initViews or after onDestroyView, are swallowed.
        try {
            if (alpha == 1) {
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    private static void setBacNor2Alpha(float alpha) {
        // Same rules as setBacNor1Alpha, applied to allBacNor2 and pickFixationBase4, which
        // setNavTopOpen shows while the pop-up is open.
        try {
            if (alpha == 1) {
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }


    /**
     * The getters from here on implement IndexHomeView for the presenter. The bound fields are
     * null after ButterKnife.unbind, and the static ones after onDestroyView.
     */
    @Override
    public TextView getSearchRecommend() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLinear() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // Returns the static strategyBase found in initViews by the same id as the bound
        // index_home_strategy_base, not the bound field.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from the base class rather than calling
        // getActivity().
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return popNavigationGrid;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBaseView() {
        return linearFloatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    /**
     * onVisible sends true to this callback and onInvisible sends false.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
