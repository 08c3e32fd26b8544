/*
 * Extends the shared goods list adapter with manage mode and a set of checked goods. The presenter
 * switches manage mode, checks goods in bulk, reads the checked ids for deletion and removes
 * deleted goods. A row tap in manage mode flips that good's check and runs onCheckChanged so the
 * presenter can update its header boxes. Checks are kept by good id in a set, not by row position.
 */
package com.alnovan.shoppingguide.page.favorite.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.alnovan.shoppingguide.adapter.GoodsListAdapter;
import com.alnovan.shoppingguide.model.GoodsBean;
import com.dataoke.shoppingguide.app368236.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites: goods rows that mark an invalid good and, in manage mode, carry a check box; a tap
 * then checks the row instead of opening the good.
 */
public class CollectGoodsAdapter extends GoodsListAdapter {

    /**
     * Keyed by good id, so a check follows the good when rows are rebound or removed, and checking
     * twice stores it once.
     */
    private final Set<String> checked = new HashSet<>();
    /**
     * Run only after a row tap. setChecked and setManageMode do not run it, so their callers
     * update the header themselves.
     */
    private final Runnable onCheckChanged;
    private boolean manageMode;

    public CollectGoodsAdapter(Activity activity, Runnable onCheckChanged) {
        super(activity, R.layout.item_collect_goods);
        this.onCheckChanged = onCheckChanged;
    }

    /**
     * Switching mode in either direction drops every check, so leaving and re-entering manage mode
     * starts with nothing checked.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        checked.clear();
        notifyDataSetChanged();
    }

    /** Checks or clears every good, or with {@code invalidOnly} the invalid ones. */
    public void setChecked(boolean check, boolean invalidOnly) {
        for (GoodsBean bean : goods) {
            if (!invalidOnly || bean.isInvalid()) {
                if (check) {
                    checked.add(bean.getId());
                } else {
                    checked.remove(bean.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true only if at least one good matches and every match is checked. With no invalid
     * goods, isAllChecked(true) is false, so an empty group never shows as checked.
     */
    public boolean isAllChecked(boolean invalidOnly) {
        boolean any = false;
        for (GoodsBean bean : goods) {
            if (!invalidOnly || bean.isInvalid()) {
                any = true;
                if (!checked.contains(bean.getId())) {
                    return false;
                }
            }
        }
        return any;
    }

    /**
     * Returns a copy of the set in no fixed order, so later checks do not change a list the caller
     * already holds.
     */
    public List<String> getCheckedIds() {
        return new ArrayList<>(checked);
    }

    /** Drops the goods of these ids from the list. */
    public void remove(List<String> ids) {
        // Walks backwards so removing index i does not shift the indices still to visit.
        for (int i = goods.size() - 1; i >= 0; i--) {
            if (ids.contains(goods.get(i).getId())) {
                goods.remove(i);
            }
        }
        // The removed ids are also dropped from the checked set, so getCheckedIds never returns a
        // good that is no longer listed.
        checked.removeAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GoodsBean bean = goods.get(position);
        holder.itemView.findViewById(R.id.tv_goods_invalid).setVisibility(bean.isInvalid() ? View.VISIBLE : View.GONE);
        CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.cbx_goods_check);
        box.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        box.setChecked(checked.contains(bean.getId()));
        // The toggling click listener is set only in manage mode.
        if (manageMode) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the id was not checked, so one tap either unchecks
                    // the good or checks it.
                    if (!checked.remove(bean.getId())) {
                        checked.add(bean.getId());
                    }
                    notifyDataSetChanged();
                    onCheckChanged.run();
                }
            });
        }
    }
}
