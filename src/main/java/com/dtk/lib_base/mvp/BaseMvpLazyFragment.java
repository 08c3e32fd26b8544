/*
 * Records whether the page is visible and runs lazyLoad each time it becomes visible. That can
 * happen before onCreateView, so lazyLoad has to check isPrepared itself. onDestroyView clears
 * isPrepared, so a rebuilt view must set it again before loading proceeds.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link BaseMvpFragment} page of a ViewPager that loads its data once it is shown:
 * {@link #lazyLoad()} runs when {@link #setUserVisibleHint(boolean)} reports it visible; the
 * subclass sets {@link #isPrepared} when its views are ready and calls {@link #lazyLoad()} itself.
 */
public abstract class BaseMvpLazyFragment<P extends MvpPresenter> extends BaseMvpFragment<P> {

    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setUserVisibleHint may have run before the view existed; reading the hint here keeps the
        // flag right for a page that is created already visible.
        isVisibleToUser = getUserVisibleHint();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    protected abstract void lazyLoad();
}
