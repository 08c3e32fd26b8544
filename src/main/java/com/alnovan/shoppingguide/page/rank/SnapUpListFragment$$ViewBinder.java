/*
 * Binds the snap-up list fragment's three views by resource id and clears them again. bind looks
 * up the load status view, the swipe layout and the recycler (id swipe_target) in the source and
 * casts each to its field type, failing if one is absent. unbind nulls the same three fields so
 * the fragment keeps no view references after its views are gone.
 */
package com.alnovan.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout without this id fails here rather than leaving a null
    // field; the field name string is what the failure reports.
    target.loadStatusView = finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field \'loadStatusView\'"), R.id.load_status_view, "field \'loadStatusView\'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field \'swipeToLoadLayout\'"), R.id.swipeToLoadLayout, "field \'swipeToLoadLayout\'");
    target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field \'recyclerGoodsList\'"), R.id.swipe_target, "field \'recyclerGoodsList\'");
  }

  @Override
  public void unbind(T target) {
    target.loadStatusView = null;
    target.swipeToLoadLayout = null;
    target.recyclerGoodsList = null;
  }
}
