/*
 * Loads the snap-up categories through its own SnapUpRankService and hands the answer to the
 * view's showCategories.
 */
package com.alnovan.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.alnovan.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.alnovan.shoppingguide.page.rank.model.SnapUpRankService;
import com.dtk.lib_base.mvp.MvpPresenter;

/**
 * Loads the snap-up ranking's categories into its screen.
 */
public class SnapUpCategoryPresenter extends MvpPresenter<SnapUpCategoryContract.SnapUpCategoryView> {

    private final SnapUpCategoryContract.SnapUpCategoryService service = new SnapUpRankService();

    public void loadCategories(Context context) {
        // The Flowable goes to the base's request together with a callback, and the view is looked
        // up only when data arrives.
        request(service.fetchCategories(context), data -> getView().showCategories(data));
    }
}
