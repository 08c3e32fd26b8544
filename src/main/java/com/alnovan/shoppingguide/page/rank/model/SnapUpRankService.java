/*
 * Builds the two snap-up requests for the presenters. Each method starts a new parameter map with
 * its route under "r", adds its own arguments and passes the map with the context through
 * RequestParamsUtil.buildParams. It then returns the Flowable from the API service. The class
 * implements both contracts' service interfaces, and each presenter creates its own instance and
 * sees only its side.
 */
package com.alnovan.shoppingguide.page.rank.model;

import android.content.Context;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.alnovan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * The snap-up ranking's requests to the API.
 */
public class SnapUpRankService implements SnapUpCategoryContract.SnapUpCategoryService,
        SnapUpListContract.SnapUpListService {

    @Override
    public Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "snapup/cates");
        // No request state is kept here; every call builds a new map, so calls can overlap.
        return ApiClient.getService(ApiClient.BASE_URL).getSnapUpCategories(RequestParamsUtil.buildParams(params, context));
    }

    @Override
    public Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchSnapUpList(Context context, String topCatId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "snapup/list");
        // The category id travels under "cid"; SnapUpListPresenter passes its pageId as this
        // argument.
        params.put("cid", topCatId);
        return ApiClient.getService(ApiClient.BASE_URL).getSnapUpList(RequestParamsUtil.buildParams(params, context));
    }
}
