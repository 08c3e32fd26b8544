/*
 * Keeps a reference to one view between attachView and detachView. request runs a call on the io
 * scheduler and delivers its result on the main thread, checking that the view is still attached
 * before handing it anything.
 */
package com.dtk.lib_base.mvp;

import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the screen it works for while that screen is attached.
 */
public class MvpPresenter<V extends MvpView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    /**
     * Runs a request with the view's loading state: its data goes to {@code show}, a refused answer
     * or a failure to {@link MvpView#onError(Throwable)}; nothing reaches a view that has gone.
     */
    protected <T> void request(Flowable<BaseResult<T>> call, final Consumer<T> show) {
        // The view must be attached when request is called, because getView() returns null after
        // detachView.
        getView().showLoading("");
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // On a refused answer hideLoading is not called, so the view's onError is the
                    // only callback it gets.
                    if (!result.isSuccess()) {
                        getView().onError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    getView().hideLoading();
                    // If show throws, RxJava passes the exception to the error lambda below, so it
                    // also reaches onError.
                    show.accept(result.getData());
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onError(throwable);
                    }
                });
    }
}
