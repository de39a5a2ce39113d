/*
 * Drives the colour chooser as a user would: open it from Settings and tap the purple control. The
 * test then checks that the code is saved, that SettingsActivity.themeColor holds the control's
 * colour, that the chooser closes, and that a newly opened Settings paints tv_theme in that
 * colour.
 */
package com.eltetix.liveinternetspedmetr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeCloroChanfreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedColourIsSavedAndShownInSettings() {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        settings.findViewById(R.id.color).performClick();
        ThemeCloroChanfre chooser = Robolectric.buildActivity(ThemeCloroChanfre.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // The control is found by its tag in the content view. Clicking it runs the chooser's
        // android:onClick handler, pickColor.
        chooser.findViewById(android.R.id.content).findViewWithTag("col_purple").performClick();
        assertEquals("col_purple", AppPreferences.readString(app, AppPreferences.colorCode, ""));
        assertEquals(app.getColor(R.color.bg_purple), SettingsActivity.themeColor);
        assertTrue(chooser.isFinishing());

        // A second visit shows whether Settings reads the saved pick when it opens.
        settings = SettingsActivityTest.openSettings();
        assertEquals(app.getColor(R.color.bg_purple), ((TextView) settings.findViewById(R.id.tv_theme)).getCurrentTextColor());
    }
}
