package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's listener (the library is not served): told when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
