package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeToLoadLayout (the library is not served): hosts its {@code swipe_target} child;
 * pulling that child down from its top, past a threshold, starts a refresh, as does
 * {@link #setRefreshing(boolean) setRefreshing(true)}. A refresh calls
 * {@link OnRefreshListener#onRefresh()} and holds the child down until {@code setRefreshing(false)}.
 * {@link #setRefreshEnabled(boolean) setRefreshEnabled(false)} turns both off.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && (!refreshEnabled || this.refreshing)) {
            return;
        }
        this.refreshing = refreshing;
        View target = target();
        if (target != null) {
            target.setTranslationY(refreshing ? threshold : 0);
        }
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * This stub takes the first child as the target, where the library looks the target up by the
     * id swipe_target.
     */
    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!refreshEnabled || refreshing || target() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > touchSlop && !target().canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target().setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // This stub drops the child back at once, where the library scrolls it back with
                // an animation.
                target().setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && offset >= threshold) {
                    setRefreshing(true);
                }
                return true;
            default:
                return true;
        }
    }
}
