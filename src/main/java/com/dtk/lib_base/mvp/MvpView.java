/*
 * Callbacks a presenter uses to tell its screen that loading started, that it ended, or that it
 * failed.
 */
package com.dtk.lib_base.mvp;

/**
 * What a presenter hands back to its screen.
 */
public interface MvpView {

    void showLoading(String from);

    void hideLoading();

    void onError(Throwable throwable);
}
