/*
 * Defines the snap-up list exchange: the service fetches one category's ranking by its id as a
 * Flowable of BaseResult, and SnapUpListFragment, as the view, receives the entity in
 * showSnapUpList.
 */
package com.alnovan.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.MvpView;

import io.reactivex.Flowable;

public interface SnapUpListContract {

  interface SnapUpListService {
    Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchSnapUpList(Context context,
        String topCatId);
  }

  interface SnapUpListView extends MvpView {
    void showSnapUpList(SnapUpListItemEntityPhp data);
  }

}
