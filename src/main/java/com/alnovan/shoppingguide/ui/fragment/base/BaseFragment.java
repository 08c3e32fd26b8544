/*
 * Adapts LazyFragment for the page fragments: its hooks set isVisible and hasLoadedOnce and call
 * createRootView. The host activity is kept per instance.
 */
package com.alnovan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Base of the page fragments (pages of a ViewPager and single-fragment screens). The subclass
 * inflates its root in {@link #createRootView(LayoutInflater, ViewGroup, Bundle)}; visibility and
 * loading work as {@link LazyFragment} describes.
 */
public abstract class BaseFragment extends LazyFragment {

    protected Activity mActivity;
    protected boolean isVisible;
    /** True from the view's first initialisation on. */
    protected boolean hasLoadedOnce;
    protected boolean pageStatEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshed on every attach, so it follows the fragment to a new host.
        mActivity = getActivity();
    }

    @Override
    void markVisible(boolean visible) {
        // Updated on every real visibility change, including changes that come before the view
        // exists.
        isVisible = visible;
    }

    @Override
    void inflateRoot(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createRootView(inflater, container, savedInstanceState);
    }

    @Override
    void markInitialised() {
        // Set only after initView has returned; no code here clears it, so it stays true when the
        // view is recreated.
        hasLoadedOnce = true;
    }

    protected abstract void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
