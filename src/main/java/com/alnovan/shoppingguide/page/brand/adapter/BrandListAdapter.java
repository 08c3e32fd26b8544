/*
 * Shows one row per brand, and each row holds its own horizontal RecyclerView driven by a
 * GoodsListAdapter built for grid cells. Each holder creates its inner adapter and layout manager
 * once. Binding only swaps in the brand's name, picture and goods, so a recycled row redraws with
 * the new brand's goods.
 */
package com.alnovan.shoppingguide.page.brand.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.page.brand.bean.BrandBean;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app368236.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands of a category: each row the brand's header picture, its name and a sideways row of
 * its goods in the shared goods cells.
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandHolder> {

    private final Activity activity;
    private final List<BrandBean> brands = new ArrayList<>();

    public BrandListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null clears the list and still redraws.
     */
    public void setBrands(List<BrandBean> list) {
        brands.clear();
        addBrands(list);
    }

    /**
     * Appends without removing duplicates and redraws every row, which rebinds every inner goods
     * list as well.
     */
    public void addBrands(List<BrandBean> list) {
        if (list != null) {
            brands.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list, not a copy; changes through it show only after notification.
     */
    public List<BrandBean> getBrands() {
        return brands;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false),
                activity);
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        BrandBean brand = brands.get(position);
        holder.name.setText(brand.getName());
        Glide.with(activity).load(brand.getPic()).placeholder(R.drawable.icon_brand_item_bac1).into(holder.pic);
        // setGoods clears the inner list first, so the goods of the brand this holder showed
        // before never remain; a brand with null goods gets an empty row.
        holder.goodsAdapter.setGoods(brand.getGoods());
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;
        final GoodsListAdapter goodsAdapter;

        /**
         * The item_brand layout must contain the picture, name and goods list ids looked up here.
         */
        BrandHolder(View itemView, Activity activity) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_brand_pic);
            name = (TextView) itemView.findViewById(R.id.tv_brand_name);
            // An anonymous subclass lets each goods cell be resized right after the base class
            // inflates it, without a separate layout.
            goodsAdapter = new GoodsListAdapter(activity, R.layout.item_goods_grid) {
                @Override
                public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    GoodsHolder holder = super.onCreateViewHolder(parent, viewType);
                    // a grid cell fills its list's width; side by side it gets a card's width
                    holder.itemView.getLayoutParams().width = ScreenUtil.dp2px(130);
                    return holder;
                }
            };
            RecyclerView goods = (RecyclerView) itemView.findViewById(R.id.recycler_brand_goods);
            // Horizontal and not reversed, so the goods run from the start edge in list order.
            goods.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            goods.setAdapter(goodsAdapter);
        }
    }
}
