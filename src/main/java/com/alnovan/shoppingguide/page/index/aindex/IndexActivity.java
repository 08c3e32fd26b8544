/*
 * Hosts the app's five tabs and a bottom bar with one equal-width text tab per fragment. The bar's
 * child index, the titles list and the tabs list line up by position. selectTab hides the current
 * fragment and then shows the chosen one, adding it the first time. It commits at once so the next
 * call sees the right isAdded state. A new intent sets the static fromPush flag and goes to the
 * current tab, and the home tab gets the first chance at the back key.
 */
package com.alnovan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.alnovan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.alnovan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.alnovan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.alnovan.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.alnovan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.alnovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dataoke.shoppingguide.app368236.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the tabs of the app under a bottom tab bar. A tab's fragment is added when the tab
 * is first chosen and then shown and hidden; the back key goes to the current tab's handler and a
 * new intent (a push) to the current tab.
 */
public class IndexActivity extends AppCompatActivity {

    /** Set while a push intent is being handled. */
    public static boolean fromPush;

    /**
     * Parallel lists: the tab at index i has its title at i, its fragment at i and its text view
     * at child i of the bar.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<BaseChildFragment> tabs = new ArrayList<>();
    private LinearLayout tabBar;
    /**
     * -1 until the first selection, so that first call hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // The order of the addTab calls fixes each tab's index; selectTab(0) opens 首页.
        addTab("首页", IndexHomeNewFragment.newInstance("home"));
        addTab("9.9", IndexNineNewFragment.newInstance("nine"));
        addTab("限时抢", IndexDdqNewFragment.newInstance("ddq"));
        addTab("超级分类", IndexCategoryPro2Fg.newInstance());
        addTab("收藏", IndexCollectFragment.newInstance("collect"));
        selectTab(0);
    }

    private void addTab(String title, BaseChildFragment fragment) {
        // The index is taken before the fragment is added, so each click listener selects its own
        // tab.
        final int index = tabs.size();
        titles.add(title);
        tabs.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the bar.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    public void selectTab(int index) {
        // Choosing the current tab again does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs.get(current));
        }
        Fragment target = tabs.get(index);
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // The title is used as the fragment tag when the fragment is first added.
            transaction.add(R.id.frame_index_content, target, titles.get(index));
        }
        // commitNow runs the transaction at once, so isAdded is already true by the time this tab
        // is chosen again.
        transaction.commitNow();
        current = index;
        // Only the chosen tab gets the selected colour; every other tab is reset to the normal
        // colour.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent. fromPush is true whenever the
        // intent carries an INTENT_FROM_TYPE extra.
        setIntent(intent);
        fromPush = intent.getStringExtra("INTENT_FROM_TYPE") != null;
        if (current >= 0) {
            tabs.get(current).onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the home closes its open category grid; the other tabs' isNotBackKey only tells the
        // back key apart, and the launcher's default handles it there
        if (keyCode == KeyEvent.KEYCODE_BACK && tabs.get(current) instanceof IndexHomeNewFragment
                && IndexHomeNewFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        // Any key the home tab does not consume, including back on every other tab, gets the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    /** The home was pulled to refresh: the push that brought the user there is handled. */
    public void onHomeRefresh() {
        fromPush = false;
    }

    /** Reloads the data the tabs share: the hot search words. */
    public void refreshIndexData() {
        HomeDataHolder.loadHotWords(this);
    }
}
