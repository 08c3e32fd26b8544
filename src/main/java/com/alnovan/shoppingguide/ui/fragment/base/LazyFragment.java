/*
 * Tracks one visibility state, shown, and the view's lifetime through rootView, and turns
 * framework callbacks into the subclass hooks. changeVisibility is the single path for hint and
 * hidden changes. onResume and onPause repeat onVisible and onInvisible only while shown. The
 * three package-private hooks let both base classes keep their own flags in step.
 */
package com.alnovan.shoppingguide.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * What both fragment bases share: the subclass inflates its root ({@link #inflateRoot}); the base
 * binds it, then calls {@link #initView()}. Visibility comes from {@link #setUserVisibleHint(boolean)}
 * (pages of a ViewPager) and {@link #onHiddenChanged(boolean)} (tabs shown and hidden by the
 * launcher): once the view exists a change calls {@link #onVisible()} and {@link #lazyLoad()}, or
 * {@link #onInvisible()}; while visible, resuming and pausing call them too.
 */
abstract class LazyFragment extends Fragment {

    /**
     * inflateRoot must assign this, because it is bound and returned right after. It is null
     * before the first view and after onDestroyView, which is how the visibility code tells
     * whether a view exists.
     */
    protected View rootView;
    /** Set by the subclass once its views are ready, so the page can show its data. */
    protected boolean isPrepared;
    /**
     * The last visibility seen, from both the hint and the hidden flag; it survives view
     * destruction.
     */
    private boolean shown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view, not once per recreated view.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Visible only when the hint is true and the fragment is not hidden; an off-screen
        // ViewPager page starts with shown false.
        shown = getUserVisibleHint() && !isHidden();
        markVisible(shown);
        inflateRoot(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // lazyLoad is not called on creation, so a page shown from the start gets only initView
        // and then onVisible from onResume.
        initView();
        markInitialised();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; changeVisibility then only records it.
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
        // A page that is resumed in the background does not count as visible.
        if (shown && rootView != null) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shown && rootView != null) {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Reset with the view, so the subclass must set it again after the next view is ready.
        isPrepared = false;
    }

    private void changeVisibility(boolean visible) {
        // A repeated notice of the same value does nothing: two true hints in a row give one
        // onVisible.
        if (visible == shown) {
            return;
        }
        shown = visible;
        markVisible(visible);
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

    /** Sets the subclass base's visible flag. */
    abstract void markVisible(boolean visible);

    /** Calls the subclass base's inflate hook, which assigns {@link #rootView}. */
    abstract void inflateRoot(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets the subclass base's flag for a view that has been initialised. */
    abstract void markInitialised();

    protected String getPageName() {
        // The runtime class's simple name, so every subclass gets its own name without overriding
        // this.
        return getClass().getSimpleName();
    }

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
