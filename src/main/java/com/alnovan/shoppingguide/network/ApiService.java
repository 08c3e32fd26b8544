package com.alnovan.shoppingguide.network;

import com.alnovan.shoppingguide.model.GoodsListBean;
import com.alnovan.shoppingguide.model.RushBuyRoundBean;
import com.alnovan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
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

    /** r=ddq/rounds: the flash-sale rounds of the day around now. */
    @GET("api")
    Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    /** r=ddq/goods, round (its start time): the goods of a flash-sale round. */
    @GET("api")
    Flowable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);
}
