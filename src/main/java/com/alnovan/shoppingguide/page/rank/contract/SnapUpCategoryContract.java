/*
 * Defines the snap-up category exchange: the service yields the category list wrapped in a
 * BaseResult as an RxJava Flowable, and the view receives the unwrapped list through
 * showCategories.
 */
package com.alnovan.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.MvpView;

import io.reactivex.Flowable;

import java.util.List;

public interface SnapUpCategoryContract {

    interface SnapUpCategoryService {
        Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context context);
    }

    interface SnapUpCategoryView extends MvpView {
        void showCategories(List<SnapUpCategoryEntityPhp> data);
    }

}
