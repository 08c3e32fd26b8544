/*
 * Holds a list item's empty frame view, bound through ButterKnife when the holder is built, along
 * with the host activity and its application context.
 */
package com.alnovan.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app368236.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Context context;
    private Activity activity;

    public ModulesEmptyVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        // activity must be non-null, because getApplicationContext is called on it here.
        this.context = activity.getApplicationContext();
    }

}
