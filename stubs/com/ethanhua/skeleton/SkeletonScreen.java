package com.ethanhua.skeleton;

/**
 * Stand-in for the Skeleton library (not served): a cover shown over a view while it loads.
 */
public interface SkeletonScreen {
    void hide();
}
