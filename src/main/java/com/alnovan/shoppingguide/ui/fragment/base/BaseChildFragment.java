/*
 * Adapts LazyFragment for the tab fragments. Its three hooks set this class's own flags and call
 * initViews. The host activity is kept in a field shared by every instance.
 */
package com.alnovan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Base of the launcher's tab fragments. The subclass inflates its root in
 * {@link #initViews(LayoutInflater, ViewGroup, Bundle)}; visibility and loading work as
 * {@link LazyFragment} describes.
 */
public abstract class BaseChildFragment extends LazyFragment {

    /** The host activity; static because the subclasses' static helpers read it. */
    protected static Activity activity;
    /**
     * Updated on every real visibility change, including changes that come before the view exists.
     */
    protected boolean isVisibleToUser;
    /** True from the view's first initialisation on: the page has been readied to be shown. */
    protected boolean isFirstVisible;
    protected boolean statStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach overwrites the shared field, so it holds the activity of the most recently
        // attached fragment.
        activity = getActivity();
    }

    @Override
    void markVisible(boolean visible) {
        isVisibleToUser = visible;
    }

    @Override
    void inflateRoot(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater, container, savedInstanceState);
    }

    @Override
    void markInitialised() {
        // Set only after initView has returned; no code here clears it, so it stays true when the
        // view is recreated.
        isFirstVisible = true;
    }

    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
