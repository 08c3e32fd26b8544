/*
 * Starts GoodsDetailActivity with the good put in the intent under EXTRA_GOODS.
 */
package com.alnovan.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.alnovan.shoppingguide.model.IntentGoodsDetailBean;
import com.alnovan.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens the goods detail screen with a good.
 */
public class GoodsDetailNavigator {

    /**
     * The key under which the detail screen gets the good.
     */
    public static final String EXTRA_GOODS = "intent_goods";

    public static void open(Activity activity, IntentGoodsDetailBean goods) {
        // A null activity or good silently opens nothing instead of failing.
        if (activity == null || goods == null) {
            return;
        }
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOODS, goods);
        activity.startActivity(intent);
    }
}
