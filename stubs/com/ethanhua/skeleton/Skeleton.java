package com.ethanhua.skeleton;

import android.view.View;

/**
 * Stand-in for the Skeleton library (not served): {@code Skeleton.bind(view).load(layout).show()}
 * covers the view with the layout until {@link SkeletonScreen#hide()}.
 */
public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
