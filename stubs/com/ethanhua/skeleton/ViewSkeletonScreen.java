package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Skeleton library (not served): puts the skeleton layout in the place of the view,
 * with the view's size, and puts the view back on {@link #hide()}. With shimmer on, the skeleton
 * pulses for {@code duration} ms at a time (colour and angle of the real shimmer are not drawn).
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View view;
    private final View skeleton;
    private final ObjectAnimator pulse;

    private ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        skeleton = LayoutInflater.from(view.getContext()).inflate(builder.layout, null);
        pulse = builder.shimmer ? ObjectAnimator.ofFloat(skeleton, View.ALPHA, 1f, 0.4f) : null;
        if (pulse != null) {
            pulse.setDuration(builder.duration);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
        }
    }

    private void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
        if (pulse != null) {
            pulse.start();
        }
    }

    @Override
    public void hide() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent == null) {
            return;
        }
        if (pulse != null) {
            pulse.cancel();
        }
        int index = parent.indexOfChild(skeleton);
        parent.removeView(skeleton);
        parent.addView(view, index, view.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layout;
        private boolean shimmer = true;
        private int duration = 1000;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int color) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
