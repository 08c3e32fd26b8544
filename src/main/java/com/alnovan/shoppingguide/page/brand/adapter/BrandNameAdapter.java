/*
 * Lists brand names as single text views, and all of them share one click listener supplied by the
 * caller.
 */
package com.alnovan.shoppingguide.page.brand.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovan.shoppingguide.page.brand.bean.BrandBean;
import com.dataoke.shoppingguide.app368236.R;

import java.util.List;

/**
 * The names of the brands in a category's list, in a strip over its header picture; a name is tapped
 * to show that brand.
 */
public class BrandNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in is kept as it is, not copied, so when the caller changes it and notifies
     * this adapter, the strip updates.
     */
    private final List<BrandBean> brands;
    private final View.OnClickListener listener;

    public BrandNameAdapter(List<BrandBean> brands, View.OnClickListener listener) {
        this.brands = brands;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View name = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_name, parent, false);
        // Set once when the view is created, so the listener receives only the tapped view and not
        // a position; finding the brand is left to the listener.
        name.setOnClickListener(listener);
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass is used
        // here.
        return new RecyclerView.ViewHolder(name) {
        };
    }

    /**
     * The cast requires the root view of item_brand_name to be a TextView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(brands.get(position).getName());
    }
}
