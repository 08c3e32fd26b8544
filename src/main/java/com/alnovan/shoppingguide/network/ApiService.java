package com.alnovan.shoppingguide.network;

import com.alnovan.shoppingguide.model.GoodsListBean;
import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;

import java.util.List;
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

    /** r=home/tabs: the home's pages (type pick, category with its id, web with its url). */
    @GET("api")
    Flowable<BaseResult<List<Map<String, String>>>> getHomeTabs(@QueryMap Map<String, String> params);

    /** r=home/hot_words: the hot search words; assign 1 marks the recommended one. */
    @GET("api")
    Flowable<BaseResult<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    /** r=home/pick: the picked goods. */
    @GET("api")
    Flowable<BaseResult<GoodsListBean>> getHomePickGoods(@QueryMap Map<String, String> params);

    /** r=home/category_goods, cid, sort, page, size: a page of a category's goods. */
    @GET("api")
    Flowable<BaseResult<GoodsListBean>> getHomeCategoryGoods(@QueryMap Map<String, String> params);
}
