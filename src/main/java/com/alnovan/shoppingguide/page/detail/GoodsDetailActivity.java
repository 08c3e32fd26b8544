/*
 * Shows a good's detail screen from what the launching intent carries, with no network request of
 * its own. The title bar is set up first. Then the IntentGoodsDetailBean under
 * GoodsDetailNavigator.EXTRA_GOODS fills the title text and the picture, which Glide loads.
 */
package com.alnovan.shoppingguide.page.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovan.shoppingguide.model.IntentGoodsDetailBean;
import com.alnovan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.bumptech.glide.Glide;
import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;

/**
 * The goods detail screen, in its plainest form: the good's name and picture from the intent.
 */
public class GoodsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        TitleBar.setup(this, "商品详情");
        IntentGoodsDetailBean goods =
                (IntentGoodsDetailBean) getIntent().getSerializableExtra(GoodsDetailNavigator.EXTRA_GOODS);
        // Without the extra the screen keeps only its title bar and the layout's empty views.
        if (goods != null) {
            ((TextView) findViewById(R.id.tv_goods_title)).setText(goods.getGoodsName());
            // The placeholder shows until Glide has loaded the picture, and it stays if loading
            // fails.
            Glide.with(this).load(goods.getImage()).placeholder(R.drawable.view_goods_placeholder)
                    .into((ImageView) findViewById(R.id.img_goods_pic));
        }
    }
}
