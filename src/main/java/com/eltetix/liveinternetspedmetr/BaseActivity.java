package com.eltetix.liveinternetspedmetr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the screen's title in tv_locname over ll_body, which each subclass fills with its own
 * views. The action bar shows no title of its own, so a screen has one title.
 */
public class BaseActivity extends Activity {
    TextView tv_locname;
    LinearLayout ll_body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getActionBar().setDisplayShowTitleEnabled(false);
        tv_locname = (TextView) findViewById(R.id.tv_locname);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
    }
}
