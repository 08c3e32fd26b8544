/*
 * Binds the snap-up ranking rows for BaseMultiItemQuickAdapter: item type 1 inflates the top
 * layout and type 2 the list layout, and convert picks the branch by type. Both branches go
 * through bind, which writes one numbered text block and loads the picture. Both also register
 * their base view as a child click target, so the adapter's child-click listener receives the
 * taps.
 */
package com.alnovan.shoppingguide.page.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovan.shoppingguide.model.SnapUpListMultiItemPhp;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * The snap-up ranking: the top three goods side by side, then a row per further good, each with its
 * rank, picture, title, price and sales.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * The three top places in rank order: index i holds rank i + 1.
     */
    private static final int[] TOP_PLACES = {R.id.relative_rank_1_base, R.id.relative_rank_2_base,
            R.id.relative_rank_3_base};

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(1, R.layout.item_snap_up_rank_top);
        addItemType(2, R.layout.item_snap_up_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        // Any type other than 2 is drawn as the top block. A list row's rank is its layout
        // position plus 3, so a row at position 1, right after a top block at position 0, shows
        // rank 4.
        if (item.getItemType() == 2) {
            bind(helper.getView(R.id.linear_snap_up_item_base), item.getRankListSnap(), helper.getLayoutPosition() + 3);
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
            return;
        }
        List<NormGoodsBean> top = item.getRankTopSnap().getData();
        for (int i = 0; i < TOP_PLACES.length; i++) {
            View place = helper.getView(TOP_PLACES[i]);
            // Visibility is set on every bind because rows are recycled and a place hidden for an
            // earlier item must show again. INVISIBLE keeps an empty place's space in the layout.
            place.setVisibility(i < top.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < top.size()) {
                bind(place, top.get(i), i + 1);
                helper.addOnClickListener(TOP_PLACES[i]);
            }
        }
    }

    /**
     * Example: rank 2, title T, price 9.9 and sales 120 give the two lines "2. T" and "¥9.9
     * 已抢120件".
     */
    private static void bind(View view, NormGoodsBean goods, int rank) {
        ((TextView) view.findViewById(R.id.tv_goods_title)).setText(
                rank + ". " + goods.getTitle() + "\n¥" + goods.getPrice() + "  已抢" + goods.getSales() + "件");
        // The placeholder drawable shows while Glide loads the goods image into the place's
        // picture view.
        Glide.with(view.getContext()).load(goods.getImage()).placeholder(R.drawable.view_goods_placeholder)
                .into((ImageView) view.findViewById(R.id.img_goods_pic));
    }
}
