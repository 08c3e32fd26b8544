/*
 * Holds its own copy of the orders plus an empty text; setOrders replaces both together and then
 * redraws everything. Row count and view type both follow from whether that copy is empty. With
 * orders there is one item_my_order row each; without them there is a single centered text row,
 * built in code, that shows the empty text, but only if one was given. Each holder looks up its
 * views once, and binding fills them from the order and loads its picture with Glide and a
 * placeholder.
 */
package com.alnovan.shoppingguide.page.point.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovan.shoppingguide.page.point.bean.OrderBean;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app368236.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an order list: number, status, the good's picture and title, amount paid and time of
 * each order; once loaded with no orders, one row with the empty text instead.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {

    private final Activity activity;
    /**
     * Copied into rather than kept by reference, so later changes to the caller's list do not
     * reach the adapter until the next setOrders.
     */
    private final List<OrderBean> orders = new ArrayList<>();
    /**
     * Null until the first setOrders, so a fresh adapter shows no rows at all, not even the empty
     * row.
     */
    private String emptyText;

    public OrderListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOrders(List<OrderBean> list, String emptyText) {
        orders.clear();
        if (list != null) {
            orders.addAll(list);
        }
        this.emptyText = emptyText;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Examples: 0 orders with a text give 1 row; 0 orders with a null text give 0 rows; 5
        // orders give 5 rows whatever the text.
        return orders.isEmpty() && emptyText != null ? 1 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the empty row. It is decided from the list rather than the position, so all
        // rows share one type at any time.
        return orders.isEmpty() ? 1 : 0;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            TextView empty = new TextView(activity);
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            empty.setGravity(Gravity.CENTER);
            // Top padding of 80dp, converted to pixels, pushes the empty message down from the top
            // of the list.
            empty.setPadding(0, ScreenUtil.dp2px(80), 0, 0);
            return new OrderHolder(empty);
        }
        return new OrderHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        // Same test as the view type, so itemView here is the plain TextView built for type 1.
        if (orders.isEmpty()) {
            ((TextView) holder.itemView).setText(emptyText);
            return;
        }
        OrderBean order = orders.get(position);
        holder.orderNo.setText("订单号：" + order.getOrder_no());
        holder.status.setText(order.getStatus_name());
        holder.title.setText(order.getTitle());
        holder.pay.setText("付款金额：¥" + order.getPay());
        holder.time.setText("下单时间：" + order.getCreateTime());
        // The placeholder shows while the picture loads; a recycled row's old picture gives way to
        // the new request into the same ImageView.
        Glide.with(activity).load(order.getPic()).placeholder(R.drawable.view_goods_placeholder).into(holder.pic);
    }

    /**
     * For the code-built empty row every lookup finds nothing and leaves its field null, but
     * binding returns before reading them.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView orderNo;
        TextView status;
        ImageView pic;
        TextView title;
        TextView pay;
        TextView time;

        OrderHolder(View itemView) {
            super(itemView);
            orderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            status = (TextView) itemView.findViewById(R.id.tv_order_status);
            pic = (ImageView) itemView.findViewById(R.id.img_order_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_order_goods_title);
            pay = (TextView) itemView.findViewById(R.id.tv_order_pay);
            time = (TextView) itemView.findViewById(R.id.tv_order_time);
        }
    }
}
