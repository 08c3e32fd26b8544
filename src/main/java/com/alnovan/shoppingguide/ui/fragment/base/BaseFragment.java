package com.alnovan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the page fragments (pages of a ViewPager and single-fragment screens). The subclass
 * inflates its root in {@link #createRootView(LayoutInflater, ViewGroup, Bundle)}; the base binds it,
 * then calls {@link #initView()}. {@link #setUserVisibleHint(boolean)} and
 * {@link #onHiddenChanged(boolean)} become {@link #onVisible()} / {@link #onInvisible()}, followed by
 * {@link #lazyLoad()} when shown.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootView;
    protected boolean isVisible;
    /** Set once the view is bound and initialised, so the page can show its data. */
    protected boolean isPrepared;
    /** True from the view's first initialisation on. */
    protected boolean hasLoadedOnce;
    protected boolean pageStatEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isVisible = getUserVisibleHint() && !isHidden();
        createRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        hasLoadedOnce = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible && rootView != null) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible && rootView != null) {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isPrepared = false;
    }

    private void changeVisibility(boolean visible) {
        if (visible == isVisible) {
            return;
        }
        isVisible = visible;
        if (rootView == null) {
            // not created yet: initView() and onResume() take it from here
            return;
        }
        if (visible) {
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    protected abstract void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public void initPresenter() {
    }

    public void onNewIntent(Intent intent) {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }
}
