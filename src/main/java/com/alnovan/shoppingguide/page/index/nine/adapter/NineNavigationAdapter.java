/*
 * Lists the navigation entries as single text rows. setEntries copies the given list into the
 * adapter's own list and redraws everything, treating null as empty. A tap starts the
 * gathered-goods list activity, passing the entry's title and tag as the "intent_title" and
 * "intent_tag" extras.
 */
package com.alnovan.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.alnovan.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dataoke.shoppingguide.app368236.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 corner's navigation entries; a tap opens the goods gathered under the entry's tag.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.EntryHolder> {

    private final Activity activity;
    /**
     * An owned copy, so later changes to the caller's list do not reach the adapter until
     * setEntries is called again.
     */
    private final List<NineIndexBean.Navigation> entries = new ArrayList<>();

    public NineNavigationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setEntries(List<NineIndexBean.Navigation> list) {
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        // Final so the click listener captures this row's entry; each bind replaces the row's
        // listener, so a recycled row never opens its old entry.
        final NineIndexBean.Navigation entry = entries.get(position);
        holder.title.setText(entry.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", entry.getTitle());
                intent.putExtra("intent_tag", entry.getTag());
                activity.startActivity(intent);
            }
        });
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        final TextView title;

        EntryHolder(View itemView) {
            super(itemView);
            // The root of the row layout must be a TextView, or this cast throws.
            title = (TextView) itemView;
        }
    }
}
