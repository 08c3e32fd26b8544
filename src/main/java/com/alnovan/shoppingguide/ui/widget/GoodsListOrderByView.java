/*
 * Builds four equal-width text tabs and keeps the chosen sort key in order; a tap goes through
 * choose, which updates the key, redraws the tabs through show and tells the listener.
 */
package com.alnovan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app368236.R;

/**
 * The order bar over a goods list: general, newest, sales, and price, which a second tap turns
 * from rising to falling. {@link #getOrder()} is the server's sort key of the chosen order.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private static final String[] LABELS = {"综合", "最新", "销量", "价格"};
    /**
     * Index i here matches LABELS and the child views; the price tab also uses price_desc, which
     * is not in this array.
     */
    private static final String[] ORDERS = {"general", "new", "sales", "price_asc"};

    private String order = ORDERS[0];
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LABELS.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> choose(index));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        show();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return order;
    }

    private void choose(int index) {
        if (index == 3) {
            // The price tab alternates: from general it gives price_asc, then price_desc, then
            // price_asc again, and each tap notifies the listener.
            order = "price_asc".equals(order) ? "price_desc" : "price_asc";
        } else if (ORDERS[index].equals(order)) {
            // A repeat tap on the current non-price order changes nothing and sends no event.
            return;
        } else {
            order = ORDERS[index];
        }
        show();
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }

    private void show() {
        for (int i = 0; i < LABELS.length; i++) {
            TextView item = (TextView) getChildAt(i);
            // The price tab counts as chosen for either direction and gets an arrow, ↑ for
            // price_asc and ↓ for price_desc.
            boolean chosen = i == 3 ? order.startsWith("price") : ORDERS[i].equals(order);
            item.setText(i == 3 && chosen ? LABELS[i] + ("price_asc".equals(order) ? "↑" : "↓") : LABELS[i]);
            item.setTextColor(getResources().getColor(chosen ? R.color.color_tab_selected : R.color.color_big_title));
        }
    }
}
