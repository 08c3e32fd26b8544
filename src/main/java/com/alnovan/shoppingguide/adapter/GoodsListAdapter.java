/*
 * Binds a list of goods to rows inflated from the layout given at construction, so one adapter
 * class serves both list rows and grid cells. Callers replace or extend the list through setGoods
 * and addGoods, and each call redraws the whole list. onBindViewHolder fills a GoodsHolder from
 * the good at its position. A tap builds an IntentGoodsDetailBean from that good and hands it to
 * GoodsDetailNavigator.
 */
package com.alnovan.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovan.shoppingguide.model.GoodsBean;
import com.alnovan.shoppingguide.model.IntentGoodsDetailBean;
import com.alnovan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app368236.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' adapter: picture, title, price after coupon, original price, coupon and sales of
 * each good (original price and coupon only when there is a coupon), in a row layout ({@code item_goods_list}) or a grid cell ({@code item_goods_grid}); a
 * tap opens the good's detail.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    protected final Activity activity;
    /**
     * Any layout passed here must hold all six view ids that GoodsHolder looks up, or those fields
     * stay null and binding fails.
     */
    private final int layoutId;
    protected final List<GoodsBean> goods = new ArrayList<>();

    public GoodsListAdapter(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    /**
     * Passing null clears the list and still redraws, which leaves it empty.
     */
    public void setGoods(List<GoodsBean> list) {
        goods.clear();
        addGoods(list);
    }

    /**
     * Appends in order without removing duplicates; the full redraw runs even when list is null.
     */
    public void addGoods(List<GoodsBean> list) {
        if (list != null) {
            goods.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after the
     * adapter is notified.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final GoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText("¥" + bean.getPrice());
        holder.originalPrice.setText("¥" + bean.getOriginal_price());
        // OR-ing the flag keeps the view's other paint flags, and it does no harm when a recycled
        // view already carries it.
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Set on every bind because a recycled holder keeps the visibility of the good it showed
        // before; a coupon of 0 hides both the coupon and the struck-out original price.
        int couponVisibility = bean.getCoupon() > 0 ? View.VISIBLE : View.GONE;
        holder.coupon.setVisibility(couponVisibility);
        holder.originalPrice.setVisibility(couponVisibility);
        // %.0f drops the fraction, so a coupon of 10.0 shows as 10.
        holder.coupon.setText(String.format("%.0f元券", bean.getCoupon()));
        holder.sales.setText("已售" + bean.getSales());
        Glide.with(activity).load(bean.getPic()).placeholder(R.drawable.view_goods_placeholder).into(holder.pic);
        // The listener is replaced on each bind so that it captures the good now at this position,
        // not one from an earlier bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                detail.setId(bean.getId());
                detail.setImage(bean.getPic());
                detail.setGoodsName(bean.getTitle());
                GoodsDetailNavigator.open(activity, detail);
            }
        });
    }

    public static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
