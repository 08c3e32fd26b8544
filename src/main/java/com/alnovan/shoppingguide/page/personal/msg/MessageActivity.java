/*
 * Shows a fixed title and, when the intent carries a serializable extra under intentBean, that
 * bean's event route as the page text.
 */
package com.alnovan.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * The message screen, in its plainest form: its title and the route it was opened by.
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        TitleBar.setup(this, "消息");
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        // The extra is optional; without it the content text stays as the layout has it.
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_page_content)).setText(bean.getEventRoute());
        }
    }
}
