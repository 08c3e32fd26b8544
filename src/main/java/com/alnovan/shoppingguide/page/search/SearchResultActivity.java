/*
 * Shows the goods found for one keyword. open starts the screen with the keyword as an extra.
 * onCreate then titles the bar with that keyword, prepares the list, sends one search request and
 * fills the list and the summary line from its answer. Nothing is cached, so every new screen
 * repeats the request.
 */
package com.alnovan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The search result, in its plainest form: the keyword as the title and the goods the server finds
 * for it.
 */
public class SearchResultActivity extends AppCompatActivity {

    public static final String EXTRA_KEYWORD = "intent_search_keyword";

    /**
     * The keyword travels as the EXTRA_KEYWORD string, and it is the only thing the screen reads
     * from its intent.
     */
    public static void open(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        TitleBar.setup(this, keyword);
        final TextView info = (TextView) findViewById(R.id.tv_page_content);
        final GoodsListAdapter adapter = new GoodsListAdapter(this, R.layout.item_goods_list);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("r", "search/goods");
        params.put("keyword", keyword);
        // The request is sent once per onCreate with a size of 100; no further batches are
        // requested.
        params.put("size", "100");
        // The request runs on the io scheduler and is answered on the main thread, because the
        // adapter and the text view may only be touched there.
        ApiClient.getService(ApiClient.BASE_URL).searchGoods(RequestParamsUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    adapter.setGoods(result.getData().getList());
                    // A total of 0 shows the not-found text; any other total is inlined, so 37
                    // gives "共37件商品".
                    info.setText(result.getData().getTotal() == 0 ? "没有找到相关商品"
                            : "共" + result.getData().getTotal() + "件商品");
                }, throwable -> {
                    // A failure is only logged and shown as a text asking to go back; the list
                    // keeps whatever it held, which after onCreate is nothing.
                    LogUtil.logError("search goods: " + throwable);
                    info.setText("加载失败，请返回重试");
                });
    }
}
