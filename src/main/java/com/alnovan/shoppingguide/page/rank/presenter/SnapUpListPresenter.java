package com.alnovan.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.alnovan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.alnovan.shoppingguide.page.rank.model.SnapUpRankService;
import com.dtk.lib_base.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a category's snap-up ranking into its page.
 */
public class SnapUpListPresenter extends MvpPresenter<SnapUpListContract.SnapUpListView> {

    private final SnapUpListContract.SnapUpListService service = new SnapUpRankService();

    public void loadSnapUpList(Context context, String pageId) {
        getView().showLoading("");
        service.fetchSnapUpList(context, pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (!result.isSuccess()) {
                        getView().onError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    getView().hideLoading();
                    getView().showSnapUpList(result.getData());
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onError(throwable);
                    }
                });
    }
}
