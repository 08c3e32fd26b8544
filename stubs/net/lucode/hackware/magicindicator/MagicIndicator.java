package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.alnovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Stand-in for MagicIndicator (the library is not served): the row of tabs of a ViewPager, one per
 * page title, bound to it both ways; the app's own tab row does that work.
 */
public class MagicIndicator extends CustomTabLayout {

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
