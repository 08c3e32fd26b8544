package com.alnovan.shoppingguide.network;

import com.alnovan.shoppingguide.model.GoodsListBean;
import com.dtk.lib_base.entity.BaseResult;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The shopping API. Each request names its route in the parameter {@code r}; the parameters come
 * from {@code RequestParamsUtil.buildParams}.
 */
public interface ApiService {

    /** r=user/login, account: the token of the account. */
    @GET("api")
    Flowable<BaseResult<Map<String, String>>> login(@QueryMap Map<String, String> params);

    /** r=collect/list: the signed-in user's favourites. */
    @GET("api")
    Flowable<BaseResult<GoodsListBean>> getCollectList(@QueryMap Map<String, String> params);

    /** r=collect/delete, ids (comma separated): removes favourites. */
    @GET("api")
    Flowable<BaseResult<Map<String, Integer>>> deleteCollect(@QueryMap Map<String, String> params);

    /** r=snapup/cates: the snap-up ranking's categories. */
    @GET("api")
    Flowable<BaseResult<java.util.List<com.dtk.lib_base.entity.SnapUpCategoryEntityPhp>>> getSnapUpCategories(
            @QueryMap Map<String, String> params);

    /** r=snapup/list, cid: the category's goods, most sold first. */
    @GET("api")
    Flowable<BaseResult<com.dtk.lib_base.entity.SnapUpListItemEntityPhp>> getSnapUpList(
            @QueryMap Map<String, String> params);
}
