package com.eltetix.liveinternetspedmetr;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

/**
 * Colour chooser. Each control is filled with its colour and tagged with the colour's code.
 */
public class ThemeCloroChanfre extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_cloro_chanfre);
    }

    /**
     * Called by each colour control (android:onClick): saves the pick and closes the chooser.
     */
    public void pickColor(View view) {
        AppPreferences.writeBoolean(this, AppPreferences.isColor, true);
        AppPreferences.writeString(this, AppPreferences.colorCode, (String) view.getTag());
        SettingsActivity.themeColor = ((ColorDrawable) view.getBackground()).getColor();
        finish();
    }
}
