/*
 * Runs the home page: a title bar with search and footprint entries, a tab strip above a pager of
 * classify pages, a dropdown grid for picking a classify, an error reload area and a draggable
 * floating ad. A TodayClassifyPresenter does the loading and reaches the views through the
 * HomeViewProvider getters. Most layout views and the presenter sit in static fields, so static
 * methods such as checkPushNavigation, onBackKeyPressed and refreshTodayData can be called without
 * an instance. This works only while a view exists and the presenter is set. initView uses both
 * the ButterKnife fields and the static fields that initViews assigns, so both must be filled
 * before it runs.
 */
package com.alnovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.data.prefs.CategoryStore;
import com.alnovan.shoppingguide.model.db.Today_Classify;
import com.alnovan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.index.home.presenter.TodayClassifyPresenter;
import com.alnovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.alnovan.shoppingguide.ui.widget.DragFloatView;
import com.alnovan.shoppingguide.ui.widget.HackyViewPager;
import com.alnovan.shoppingguide.ui.widget.MyGridView;
import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.alnovan.shoppingguide.util.stat.PageStatUtil;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener,
    HomeViewProvider {

  @Bind(R.id.linear_title_search_bac) LinearLayout linearTitleSearchBac;//搜索的父容器
  @Bind(R.id.tv_search_keyword) TextView tvTitleSearchDesc;//搜索框的文字
  @Bind(R.id.linear_title_foot) LinearLayout linearTitleFoot;//右侧的足迹
  @Bind(R.id.linear_today_deploy) LinearLayout linearTodayDeploy;//特补展开旋转图
  @Bind(R.id.tab) FrameLayout tab;
  @Bind(R.id.linear_tab) LinearLayout linearTab;
  @Bind(R.id.linear_tab_pick) LinearLayout linear_tab_pick;
  @Bind(R.id.tv_tab_pick) TextView tv_tab_pick;
  @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;//错误提醒
  @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;//错误提醒文字
  @Bind(R.id.btn_error_reload) Button btnErrorReload;//错误重新加载按钮
  @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;//错误重新加载按钮父容器
  @Bind(R.id.drag_float_view_index_ad) DragFloatView dragFloatViewBase;//拖拽浮动视图
  @Bind(R.id.linear_float_close) LinearLayout linearFloatClose;//关闭浮动视图
  @Bind(R.id.image_float_index_ad) ImageView imageFloatContent;//浮动视图内容显示
  @Bind(R.id.view_cut_line_indicator) View viewCutLineIndicator;
  /**
   * Looked up inside the tab header that initView inflates into tab. It stays null until initView
   * has run.
   */
  private CustomTabLayout tabLayout;
  /**
   * onVisible and onInvisible notify this listener only when it is non-null.
   */
  private VisibilityListener visibilityListener;
  /**
   * Set by checkPushNavigation and cleared to false in onDestroyView.
   */
  public static boolean popVisible = false;

  private static Animation rotateAnim;//旋转动画
  private static Animation popAnim;//弹出动画
  private static Animation popDismissAnim;//消失动画
  private static View viewCutLine;
  private static View viewPopClose;//pop关闭
  private static TextView tvTodayChoseType;//点击今日特补旁边类型标题
  public static HackyViewPager viewPager;//视图滚动
  private static TextView currentNumText;
  private static TextView totalNumText;
  private static LinearLayout linearFloatBtnNum;//悬浮按钮数目组合
  private static LinearLayout linearFloatBtnToTop;
  private static LinearLayout linearTodayPop;
  private static RelativeLayout relativeFloatBtn;//点击跳顶部
  private static ImageView imgTodayDeploy;
  private static MyGridView gridTodayDeployPop;
  /**
   * toggleTodayPop sets this to 1 on show. On hide it sets it to 0 only if the pop was actually
   * shown.
   */
  private static int popState = 0;//0未弹出，1已弹出
  private static LinearLayout linearTitleTodayNew;
  /**
   * Created in initPresenter and set to null in onDestroy. Every static method that uses it throws
   * NullPointerException outside that span.
   */
  private static TodayClassifyPresenter presenter;

  /**
   * Like the other static getters below, this returns null before initViews and after
   * onDestroyView, so callers must check for null.
   */
  public static View getViewCutLine() {
    return viewCutLine;
  }

  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  public static TextView getCurrentNumText() {
    return currentNumText;
  }

  public static TextView getTotalNumText() {
    return totalNumText;
  }

  public static LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }

  /**
   * Static, so it depends on initPresenter having run already. Before that, presenter is null
   * and this throws NullPointerException.
   */
  public static void refreshTodayData() {
    presenter.loadClassifyData();
  }

  /**
   * Repeats initView's loading calls without loadFloatAd and without wiring any listeners again,
   * so calling it never adds duplicate handlers.
   */
  public static void resetTodayState() {
    presenter.loadSearchHint();
    presenter.loadClassifyData();
    presenter.loadClassifyData();
    presenter.initTabPager();
  }

  public static void checkPushNavigation() {//检查是否需要PUSH跳转
    // The check is true only when a view is inflated and the activity has flagged a push arrival.
    // The result is also published in popVisible for outside readers.
    popVisible = (linearTodayPop != null && IndexActivity.fromPush);
    if (popVisible) {
      // The dropdown is closed before the jump, so the pager change is not hidden behind the pop.
      toggleTodayPop(false);
      List<Today_Classify> todayClassifyList = TodayClassifyPresenter.classifyList;
      LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());

      // Defaults to page 0 when nothing matches. Because the loop does not break, the last match
      // wins. For example, with classify cids 10, 25, 30 and a stored cid of "25", i=1 matches and
      // the pager moves to page 1.
      int currentPage = 0;
      if(todayClassifyList!=null && todayClassifyList.size()>0){
        String nowCid = CategoryStore.getCurrentCid();//类别id
        for(int i=0;i<todayClassifyList.size();i++){
          // The cid is turned into a string with ""+ so it can be compared with the string that
          // CategoryStore holds.
          if((""+todayClassifyList.get(i).getCid()).equals(nowCid)){
            currentPage = i;
          }
        }
      }
      LogUtil.debug("push-currentPage-->" + currentPage);

      // The flag is cleared before the jump, so a later call does not navigate again for the same
      // push.
      IndexActivity.fromPush = false;
      viewPager.setCurrentItem(currentPage,true);
    }
  }

  private void scrollToPage(int position) {
    toggleTodayPop(false);
    viewPager.setCurrentItem(position,true);
  }

  /**
   * Returns true when the key counts as consumed. For the back key that happens only when the
   * dropdown was showing and has just been closed. For example, back with the pop hidden returns
   * false, so the caller handles it. Any other key code returns true.
   */
  public static boolean onBackKeyPressed(int keyCode, KeyEvent event) {//点击返回键的操作
    boolean isHandle = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (linearTodayPop.isShown()) {
        toggleTodayPop(false);
      } else {
        isHandle = false;
      }
    }
    return isHandle;
  }

  private void setupTodayGrid() {
    presenter.initClassifyGrid();
    gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The grid position is used directly as the pager page, so the grid and the pager must
        // list classifies in the same order.
        scrollToPage(position);
        relativeFloatBtn.setVisibility(View.GONE);
      }
    });
  }

  private void openSearch() {//埋点统计
    // The stat event is recorded before the dropdown closes and the presenter opens search.
    StatAgent.onEvent(activity,"linear_click_index_to_search","index_to_search");
    toggleTodayPop(false);
    presenter.goSearch();
  }

  private void openFootprint() {//埋点统计
    StatAgent.onEvent(activity,"linear_click_index_to_foot","index_to_foot");
    toggleTodayPop(false);
    Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
    activity.startActivity(intent);
  }

  /**
   * The tag is stored in the arguments under the key "tag", so it survives the fragment being
   * recreated.
   */
  public static IndexHomeFragment newInstance(String tag) {
    IndexHomeFragment fragment = new IndexHomeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("tag", tag);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Showing runs the 0→180 rotation on the arrow, makes the pop visible, animates the grid in and
   * hides the float button. Hiding works only when the pop is on screen: it runs the 180→360
   * rotation and the grid dismiss animation, and sets popState to 0 at once.
   */
  private static void toggleTodayPop(boolean show) {//开启动画
    if (show) {
      rotateAnim.reset();
      rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
      imgTodayDeploy.startAnimation(rotateAnim);
      linearTodayPop.setVisibility(View.VISIBLE);
      popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
      gridTodayDeployPop.startAnimation(popAnim);
      tvTodayChoseType.setVisibility(View.VISIBLE);
      popState = 1;
      relativeFloatBtn.setVisibility(View.GONE);
    } else {
      // If the pop is not shown, nothing happens, and popState and the animations stay as they
      // are.
      if (linearTodayPop.isShown()) {
        rotateAnim.reset();
        rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
        imgTodayDeploy.startAnimation(rotateAnim);
        popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
        gridTodayDeployPop.startAnimation(popAnim);
        popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
        // The pop layout goes GONE only in onAnimationEnd, so it stays visible while the grid
        // animates out. The type title hides as soon as the animation starts.
        popAnim.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            tvTodayChoseType.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // viewPopClose is made clickable again once the pop is fully gone.
            viewPopClose.setClickable(true);
            linearTodayPop.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        popState = 0;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.debug("IndexTodayNewsFragment_onResume---->");
  }

  @Override
  public void initPresenter() {
    presenter = new TodayClassifyPresenter(this);
  }

  protected void onFirstVisible() {
  }

  @Override protected void onVisible() {//埋点统计
    super.onVisible();
    // The page name is the class's simple name plus the "_首页" suffix, so the start and end events
    // pair up per page.
    StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
    PageStatUtil.trackPage(getContext(), "首页");
    LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
    if (this.visibilityListener != null) {
      visibilityListener.onVisibilityChanged(true);
    }
  }

  @Override protected void onInvisible() {
    super.onInvisible();
    if (this.visibilityListener != null) {
      visibilityListener.onVisibilityChanged(false);
    }
    // The page-end event is sent only when statStarted is true, so it is not sent without a
    // matching start.
    if (statStarted == true) {
      StatAgent.onPageEnd();
      LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }
  }

  @Override public MyGridView getTodayDeployGrid() {
    return gridTodayDeployPop;
  }

  @Override public ImageView getFloatImage() {
    return imageFloatContent;
  }

  @Override public DragFloatView getDragFloatView() {
    return dragFloatViewBase;
  }

  public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding has to follow super.onCreateView because the annotated fields are read from the view
    // it returns.
    ButterKnife.bind(this, view);
    LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
    return view;
  }

  @Override public TextView getSearchDescText() {
    return tvTitleSearchDesc;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public View getCutLineIndicator() {
    return this.viewCutLineIndicator;
  }

  @Override protected void initView() {
    // The header is inflated with attachToRoot false and then added explicitly, so it takes tab's
    // layout params without being attached twice.
    tab.addView(LayoutInflater.from(getActivity())
        .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));

    tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
    tabLayout.setTextSizes(14f, 14f);
    // A negative offset built from 28 dp shifts where the tab strip scrolls the selected tab to.
    int offset = -ScreenUtil.dp2px(28.0);
    tabLayout.setScrollOffset(offset);

    // Loading starts only after tabLayout exists, since the presenter reads it through
    // getTabLayout.
    presenter.loadSearchHint();
    presenter.loadClassifyData();
    presenter.initTabPager();
    presenter.loadFloatAd();
    linearTitleSearchBac.setOnClickListener(this);
    linearTitleFoot.setOnClickListener(this);
    // popState is static and may still be 1 from a previous view, so it is reset to match the
    // newly inflated, closed pop.
    popState = 0;
    viewPopClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toggleTodayPop(false);
      }
    });
    linearTodayPop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toggleTodayPop(false);
      }
    });
    linearTodayDeploy.setOnClickListener(new View.OnClickListener() {//点击展开分类下拉框
      @Override
      public void onClick(View view) {
        // The rotation is reloaded on every click. popState then decides whether this click opens
        // or closes the dropdown.
        rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
        imgTodayDeploy.setAnimation(rotateAnim);
        if (popState == 0) {
          // The grid is filled and its click listener set before the pop becomes visible, so the
          // items can be tapped as soon as it shows.
          setupTodayGrid();
          toggleTodayPop(true);
        } else if (popState == 1) {
          toggleTodayPop(false);
          viewPager.setFocusable(false);
        }
      }
    });
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }

      // Page 0 gives the pick label one colour and every other page another, which marks when the
      // first page is selected.
      @Override public void onPageSelected(int position) {//当前所在位置
        if (position == 0) {
          tv_tab_pick.setTextColor(
              getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
        } else {
          tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
        }
      }
    });
    linear_tab_pick.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The tab strip scrolls back to its start, the dropdown closes and the pager jumps to page
        // 0.
        tabLayout.scrollTo(0, 0);
        scrollToPage(0);
      }
    });
  }

  @Override public Activity getHostActivity() {
    return activity;
  }

  @Override protected void initViews(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // All static view fields are assigned here. Until this runs, and again once the view is
    // destroyed, every static getter returns null; each new inflation replaces the references.
    rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
    viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
    linearTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
    imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
    gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
    tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
    viewPopClose = rootView.findViewById(R.id.view_pop_close);
    currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
    totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
    linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
    viewCutLine = rootView.findViewById(R.id.view_cut_line);
  }

  @Override public FragmentManager getChildManager() {
    return getChildFragmentManager();
  }

  @Override public HackyViewPager getViewPager() {
    return viewPager;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // unbind clears only the annotated fields. The static views are cleared by hand below because
    // ButterKnife does not know about them.
    ButterKnife.unbind(this);
    CategoryStore.setCurrentCid("-1");
    popVisible = false;
    // 释放静态持有的视图
    viewPager = null;
    linearTodayPop = linearFloatBtnNum = linearFloatBtnToTop = linearTitleTodayNew = null;
    imgTodayDeploy = null;
    gridTodayDeployPop = null;
    tvTodayChoseType = currentNumText = totalNumText = null;
    viewPopClose = viewCutLine = null;
    relativeFloatBtn = null;
    LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
  }

  /**
   * Once this runs, presenter is null, so refreshTodayData and resetTodayState throw until
   * initPresenter runs again.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    // initPresenter 在 onCreate 中创建，随 fragment 销毁释放
    presenter = null;
  }

  @Override public CustomTabLayout getTabLayout() {
    return tabLayout;
  }
  @Override public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override public LinearLayout getFloatCloseLayout() {
    return linearFloatClose;
  }

  @Override
  public void onClick(View view) {
    // Only the search and footprint containers register this fragment as their listener in
    // initView. Any other id falls through and does nothing.
    switch (view.getId()) {
      case R.id.linear_title_search_bac://点击搜索
        openSearch();
        break;
      case R.id.linear_title_foot://点击足迹框
        openFootprint();
        break;
    }
  }
}
