/*
 * Robolectric checks of the launch path. The manifest's launcher is SplashActivity, which runs
 * full screen with its ripple animating and opens MainActivity2 after three seconds. MainActivity2
 * starts DataService unless a switch preference is off, and opens SettingsActivity from its
 * button. Robolectric gives each test a fresh application, so preferences written in one test do
 * not reach the next.
 */
package com.eltetix.liveinternetspedmetr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.skyfishjy.library.RippleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSplashOpensMainScreenAfterThreeSeconds() {
        // The intent is resolved from the manifest, so this fails if another activity becomes the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // Any nonzero result means the FLAG_FULLSCREEN bit is set on the splash window.
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(((RippleBackground) splash.findViewById(R.id.content)).isRippleAnimationRunning());
        // With no colour saved, the status bar must use colorPrimaryDark.
        assertEquals(app.getColor(R.color.colorPrimaryDark), splash.getWindow().getStatusBarColor());

        // This moves the paused main looper's clock forward three seconds, which runs the splash's
        // delayed hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(MainActivity2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashKeepsPickedThemeColour() {
        // The colour code is saved before the splash is built, so the splash must read it: status
        // bar primary_dark_blue, and the saved code left as it was.
        AppPreferences.writeString(app, AppPreferences.colorCode, "col_blue");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(app.getColor(R.color.primary_dark_blue), splash.getWindow().getStatusBarColor());
        assertEquals("col_blue", AppPreferences.readString(app, AppPreferences.colorCode, ""));
    }

    @Test
    public void mainScreenStartsMeterAndOpensSettings() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // No preference has been written here, so isStats and isLock both read as true and the
        // meter starts.
        assertEquals(DataService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        main.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenLeavesMeterOffWhenSwitchedOff() {
        // Turning off isStats alone is enough to keep DataService from starting.
        AppPreferences.writeBoolean(app, AppPreferences.isStats, false);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertNull(shadowOf(main).getNextStartedService());
    }
}
