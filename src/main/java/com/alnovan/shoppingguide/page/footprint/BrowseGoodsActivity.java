/*
 * Shows the footprint screen: the title bar layout titled 足迹, with nothing loaded.
 */
package com.alnovan.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;

/**
 * The footprint screen (the goods browsed), in its plainest form: its title.
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_bar);
        TitleBar.setup(this, "足迹");
    }
}
