/*
 * Gives every MVP fragment one fixed setup order. The view is inflated and bound first, then the
 * presenter is created and attached, and only then does initViews run, so subclasses find both
 * their views and their presenter ready there. On teardown the presenter is detached before the
 * views are unbound. The loading and error callbacks do nothing unless a subclass overrides them.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates {@link #getLayoutId()}, binds it, attaches the presenter from {@link #createPresenter()}
 * (to this fragment when it is an {@link MvpView}) and calls {@link #initViews(View)}.
 */
public abstract class BaseMvpFragment<P extends MvpPresenter> extends Fragment implements MvpView {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // createPresenter may return null; the fragment then works without a presenter and
        // getPresenter returns null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detaching first means MvpPresenter.request drops answers that arrive later, instead
            // of touching views that are about to be unbound.
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    public P getPresenter() {
        return presenter;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews(View rootView);

    @Override
    public void showLoading(String from) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
