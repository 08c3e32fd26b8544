/*
 * Gives the favourites presenter the tab's views, and nothing else. The manage header is split
 * into an invalid-goods group and an all-goods group, and each group exposes its layouts, check
 * box, label, count and brackets. The presenter uses these getters to switch modes, show counts
 * and show the loading, error and not-login states.
 */
package com.alnovan.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab, as its presenter sees it.
 */
public interface CollectView {

    Activity getHostActivity();

    LinearLayout getManageLayout();

    TextView getManageText();

    /**
     * The invalid-goods group: the base layout takes the tap, the check box shows whether all
     * invalid goods are checked, and the num text shows the server's invalid count.
     */
    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidLeftBracket();

    TextView getInvalidNumText();

    TextView getInvalidRightBracket();

    /**
     * The all-goods group, used the same way; its num text shows the server's total.
     */
    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindText();

    TextView getAllLeftBracket();

    TextView getAllNumText();

    TextView getAllRightBracket();

    LinearLayout getDeleteLayout();

    RecyclerView getGoodsRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    /**
     * The loading layout and the message text shown inside it during a first load.
     */
    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();
}
