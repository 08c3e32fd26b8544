package com.alnovan.shoppingguide.ui.activity.base;

/**
 * Base of the screens that host fragments (pages of a ViewPager); the fragment manager is
 * {@link #getSupportFragmentManager()}.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
