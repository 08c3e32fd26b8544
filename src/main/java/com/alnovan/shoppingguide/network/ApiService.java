package com.alnovan.shoppingguide.network;

import com.alnovan.shoppingguide.model.GoodsListBean;
import com.alnovan.shoppingguide.model.RushBuyRoundBean;
import com.alnovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.alnovan.shoppingguide.model.db.Today_Classify;
import com.alnovan.shoppingguide.page.brand.bean.BrandCategoryBean;
import com.alnovan.shoppingguide.page.brand.bean.BrandListBean;
import com.alnovan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.alnovan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.alnovan.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.alnovan.shoppingguide.page.point.bean.OrderBean;
import com.alnovan.shoppingguide.page.point.bean.OrderTabBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;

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

    /** r=brand/cates: the brand categories. */
    @GET("api")
    Flowable<BaseResult<List<BrandCategoryBean>>> getBrandCates(@QueryMap Map<String, String> params);

    /** r=brand/list, cate_id, page, size: a page of the category's brands with their goods. */
    @GET("api")
    Flowable<BaseResult<BrandListBean>> getBrandList(@QueryMap Map<String, String> params);

    /** r=order/tabs: the order status tabs. */
    @GET("api")
    Flowable<BaseResult<List<OrderTabBean>>> getOrderTabs(@QueryMap Map<String, String> params);

    /** r=order/list, status (a tab's id, 0 = all): the signed-in user's orders. */
    @GET("api")
    Flowable<BaseResult<List<OrderBean>>> getOrderList(@QueryMap Map<String, String> params);

    /** r=order/detail, order_no: one of the signed-in user's orders. */
    @GET("api")
    Flowable<BaseResult<OrderBean>> getOrderDetail(@QueryMap Map<String, String> params);

    /** r=nine/index: the 9.9 corner's navigation entries and categories. */
    @GET("api")
    Flowable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    /** r=nine/goods, cid and/or tag, page, page_size: a page of goods priced 9.9 or less. */
    @GET("api")
    Flowable<BaseResult<GoodsListBean>> getNineGoods(@QueryMap Map<String, String> params);

    /** r=snapup/cates: the snap-up ranking's categories. */
    @GET("api")
    Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    /** r=snapup/list, cid: the category's goods, most sold first. */
    @GET("api")
    Flowable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    /** r=ddq/rounds: the flash-sale rounds of the day around now. */
    @GET("api")
    Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    /** r=ddq/goods, round (its start time): the goods of a flash-sale round. */
    @GET("api")
    Flowable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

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

    /** r=snapup/cates: the old home page's categories (all goods, then each category). */
    @GET("api")
    Flowable<BaseResult<List<Today_Classify>>> getTodayClassify(@QueryMap Map<String, String> params);

    /** r=nine/goods or r=home/category_goods, cid, page: a page of a category's goods. */
    @GET("api")
    Flowable<BaseResult<GoodsListBean>> getGoodsList(@QueryMap Map<String, String> params);

    /** r=list/cates: the level-1 categories with their level-2 lists. */
    @GET("api")
    Flowable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    /** r=search/goods, keyword, page, size: a page of the goods whose title or description holds it. */
    @GET("api")
    Flowable<BaseResult<GoodsListBean>> searchGoods(@QueryMap Map<String, String> params);

    /** r=search/words, keyword: the words related to it. */
    @GET("api")
    Flowable<BaseResult<List<String>>> getSearchWords(@QueryMap Map<String, String> params);
}
