/*
 * Builds a tab view from a centred vertical LinearLayout that holds an image and a title, and
 * keeps its own checked flag. setChecked repaints the background and the title colour from app
 * colour resources. toggle goes through setChecked, so the look always matches isChecked.
 */
package com.alnovan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app368236.R;

/**
 * A tab of {@link VerticalTabLayout}: an optional image above a title, on white and in the
 * selected colour while checked.
 */
public class TabView extends CheckableFrameLayout {

    private final TextView title;
    private final ImageView image;
    /**
     * Backs isChecked and is changed only through setChecked.
     */
    private boolean checked;

    public TabView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        image = new ImageView(context);
        // Stays hidden until a caller such as CategoryTabAdapter makes it visible.
        image.setVisibility(GONE);
        // 20 dp in pixels, e.g. 60 px at density 3.0; the cast truncates any fraction.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        content.addView(image, new LinearLayout.LayoutParams(size, size));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called last because setChecked colours the title, which must exist by then; this sets
        // the unchecked colours.
        setChecked(false);
    }

    public TextView getTitleView() {
        return title;
    }

    public ImageView getImageView() {
        return image;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_page_bg));
        title.setTextColor(getResources().getColor(checked ? R.color.color_tab_selected : R.color.color_tab_normal));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
