/*
 * Binds a list of rounds into the rows of a horizontal indicator and keeps one selected position,
 * 0 by default. select stores that position and rebinds every row, so only that row gets the
 * highlight colours. A tap selects nothing by itself: it hands the row's position to the listener,
 * which decides what to select.
 */
package com.alnovan.shoppingguide.page.index.ddq.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovan.shoppingguide.model.RushBuyRoundBean;
import com.dataoke.shoppingguide.app368236.R;

import java.util.List;

/**
 * The rounds of the flash-sale indicator: time and state of each, the selected one highlighted;
 * a tap passes the round's position on.
 */
public class DdqRoundIndicatorAdapter extends RecyclerView.Adapter<DdqRoundIndicatorAdapter.RoundViewHolder> {

    public interface OnRoundClickListener {
        void onRoundClick(int position);
    }

    private final List<RushBuyRoundBean> rounds;
    private final OnRoundClickListener listener;
    /**
     * Index of the highlighted row; it starts at 0 before any call to select.
     */
    private int selected;

    public DdqRoundIndicatorAdapter(List<RushBuyRoundBean> rounds, OnRoundClickListener listener) {
        this.rounds = rounds;
        this.listener = listener;
    }

    public void select(int position) {
        selected = position;
        // The whole list is rebound because both the old and the new selected rows must change.
        notifyDataSetChanged();
    }

    @Override
    public RoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false));
    }

    @Override
    public void onBindViewHolder(final RoundViewHolder holder, int position) {
        RushBuyRoundBean round = rounds.get(position);
        boolean isSelected = position == selected;
        Resources res = holder.itemView.getResources();
        // Selected rows get white text on the selected colour; all other rows get the title colour
        // on a transparent background.
        int textColor = res.getColor(isSelected ? R.color.color_white : R.color.color_big_title);
        holder.itemView.setSelected(isSelected);
        holder.itemView.setBackgroundColor(isSelected ? res.getColor(R.color.color_tab_selected) : Color.TRANSPARENT);
        holder.time.setText(round.getRound_show());
        holder.time.setTextColor(textColor);
        holder.status.setText(round.getRound_status());
        holder.status.setTextColor(textColor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the reported index follows the row's
                // current place rather than the place it was bound at.
                listener.onRoundClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rounds.size();
    }

    static class RoundViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the round time from getRound_show; status shows the text from getRound_status.
         */
        final TextView time;
        final TextView status;

        RoundViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_ddq_round_time);
            status = (TextView) itemView.findViewById(R.id.tv_ddq_round_status);
        }
    }
}
