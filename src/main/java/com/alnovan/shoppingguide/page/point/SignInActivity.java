/*
 * Inflates the shared simple page layout and sets up the title bar with the check-in title; it
 * loads nothing and has no other behavior.
 */
package com.alnovan.shoppingguide.page.point;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;

/**
 * The sign-in (daily check-in) screen, in its plainest form: its title.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        TitleBar.setup(this, "签到");
    }
}
