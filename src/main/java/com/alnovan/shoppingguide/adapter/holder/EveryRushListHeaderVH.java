/*
 * Wraps the header row's view so a list adapter can place it; it binds no data of its own.
 */
package com.alnovan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The header row of a flash-sale goods list (view type -1).
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
    }
}
