/*
 * Shows the end-of-list message in the last row of a goods list, through the text view it finds
 * once at construction.
 */
package com.alnovan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app368236.R;

/**
 * The last row of a goods list. State 10: the whole list is shown; the row says so, or shows the
 * given text.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private final TextView stateText;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        stateText = (TextView) itemView.findViewById(R.id.tv_load_state);
    }

    /**
     * Only state 10 changes the text, and any other state leaves the row's earlier text; a null or
     * empty msg falls back to the fixed message.
     */
    public void setLoadState(int state, String msg) {
        if (state == 10) {
            stateText.setText(TextUtils.isEmpty(msg) ? "已经到底了" : msg);
        }
    }
}
