/*
 * Loads one category's snap-up ranking through its own SnapUpRankService and hands the answer to
 * the view's showSnapUpList.
 */
package com.alnovan.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.alnovan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.alnovan.shoppingguide.page.rank.model.SnapUpRankService;
import com.dtk.lib_base.mvp.MvpPresenter;

/**
 * Loads a category's snap-up ranking into its page.
 */
public class SnapUpListPresenter extends MvpPresenter<SnapUpListContract.SnapUpListView> {

    private final SnapUpListContract.SnapUpListService service = new SnapUpRankService();

    public void loadSnapUpList(Context context, String pageId) {
        // pageId is sent as the request's "cid"; the view is fetched only when the data arrives.
        request(service.fetchSnapUpList(context, pageId), data -> getView().showSnapUpList(data));
    }
}
