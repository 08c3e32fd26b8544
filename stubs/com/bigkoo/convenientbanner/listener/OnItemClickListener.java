package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item listener (the library is not served): told which position
 * was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
