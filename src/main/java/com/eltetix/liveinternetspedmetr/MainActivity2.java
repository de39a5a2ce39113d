package com.eltetix.liveinternetspedmetr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: starts the speed meter when it is switched on, and opens Settings.
 */
public class MainActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_locname.setText(R.string.app_name);
        getLayoutInflater().inflate(R.layout.activity_main2, ll_body);
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity2.this, SettingsActivity.class));
            }
        });

        // Both preferences count as on until the user first turns them off in Settings.
        if (AppPreferences.readBoolean(this, AppPreferences.isStats, true)
                && AppPreferences.readBoolean(this, AppPreferences.isLock, true)) {
            startService(new Intent(this, DataService.class));
        }
    }
}
