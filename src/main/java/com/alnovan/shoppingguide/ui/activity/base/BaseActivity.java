/*
 * Fixes the setup order for its screens. A subclass supplies the layout id and initView and may
 * override the other hooks, which all run inside onCreate after the views are bound. The base is
 * also each screen's click listener, with an empty onClick to override.
 */
package com.alnovan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout from {@link #getLayoutId()}, binds it, keeps the starting
 * {@link #intent}, then calls {@link #initPageTag()}, {@link #initPresenter()},
 * {@link #initView(Bundle)}, {@link #initData()} and {@link #initListener()} in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view to be set first, and it comes before every hook so that
        // the hooks see bound fields.
        ButterKnife.bind(this);
        // Stored before the hooks run, so initPageTag and the later hooks can read the starting
        // intent from this field.
        intent = getIntent();
        initPageTag();
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initPageTag() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /** Hook for a screen that offers to try again after a failure. */
    protected void onRetry() {
    }

    @Override
    public void onClick(View v) {
    }
}
