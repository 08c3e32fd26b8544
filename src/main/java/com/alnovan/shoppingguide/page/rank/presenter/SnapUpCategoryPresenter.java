package com.alnovan.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.alnovan.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.alnovan.shoppingguide.page.rank.model.SnapUpRankService;
import com.dtk.lib_base.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the snap-up ranking's categories into its screen.
 */
public class SnapUpCategoryPresenter extends MvpPresenter<SnapUpCategoryContract.SnapUpCategoryView> {

    private final SnapUpCategoryContract.SnapUpCategoryService service = new SnapUpRankService();

    public void loadCategories(Context context) {
        getView().showLoading("");
        service.fetchCategories(context)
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
                    getView().showCategories(result.getData());
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onError(throwable);
                    }
                });
    }
}
