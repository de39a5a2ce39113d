/*
 * Robolectric checks of SettingsActivity: the title and heading colour, switches loaded from saved
 * preferences, how the meter and lock switches stop and start DataService and store their values,
 * the entries that open the system data-usage screen and ThemeCloroChanfre, the native ad card and
 * its close button, and Up. openSettings reaches the screen through MainActivity2, as a user
 * would, and the other test classes use it too.
 */
package com.eltetix.liveinternetspedmetr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens Settings the way the main screen does, once the main screen has started the meter. */
    static SettingsActivity openSettings() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.btn_settings).performClick();
        // The exact intent the button sent is reused, so any extras it carries reach
        // SettingsActivity.
        Intent settings = shadowOf(main).getNextStartedActivity();
        // This drops the DataService start that MainActivity2 queued, so a later
        // getNextStartedService in a test sees only what Settings started.
        shadowOf(main).clearStartedServices();
        return Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
    }

    static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void opensWithSavedSwitchesAndHeadingColour() {
        // The colour and the lock switch's value are saved before the screen opens. tv_not must
        // then use bg_blue, switchButton1 must show checked although isStats was never written,
        // and switchButton3 must show unchecked.
        AppPreferences.writeString(app, AppPreferences.colorCode, "col_blue");
        AppPreferences.writeBoolean(app, AppPreferences.isLock, false);
        SettingsActivity settings = openSettings();

        assertEquals("Settings", ((TextView) settings.findViewById(R.id.tv_locname)).getText().toString());
        assertEquals(app.getColor(R.color.bg_blue), ((TextView) settings.findViewById(R.id.tv_not)).getCurrentTextColor());
        assertTrue(((Switch) settings.findViewById(R.id.switchButton1)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.switchButton3)).isChecked());
    }

    @Test
    public void meterSwitchStopsAndStartsTheMeter() {
        // DataService is started for real. One second later its first sample has queued a
        // Notificaton start, and running that start makes one notification active before Settings
        // opens.
        ServiceController<DataService> meter = Robolectric.buildService(DataService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildService(Notificaton.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, notifications.getActiveNotifications().length);

        SettingsActivity settings = openSettings();
        Switch meterSwitch = settings.findViewById(R.id.switchButton1);
        Switch lockSwitch = settings.findViewById(R.id.switchButton3);
        // setChecked fires the switch's listener. Unchecking the meter switch must clear
        // service_status, stop DataService, remove the notification, store isStats false, and
        // leave the lock switch grey and not clickable.
        meterSwitch.setChecked(false);
        assertFalse(DataService.service_status);
        assertEquals(DataService.class.getName(), startedClass(shadowOf(settings).getNextStoppedService()));
        assertEquals(0, notifications.getActiveNotifications().length);
        assertFalse(AppPreferences.readBoolean(app, AppPreferences.isStats, true));
        assertFalse(lockSwitch.isClickable());
        assertEquals(Color.GRAY, lockSwitch.getCurrentTextColor());

        // Checking it again must start DataService, store isStats true and make the lock switch
        // clickable again.
        meterSwitch.setChecked(true);
        assertEquals(DataService.class.getName(), startedClass(shadowOf(settings).getNextStartedService()));
        assertTrue(AppPreferences.readBoolean(app, AppPreferences.isStats, false));
        assertTrue(lockSwitch.isClickable());
        // Destroying the service cancels the measuring run still queued on the main looper.
        meter.destroy();
    }

    @Test
    public void lockSwitchStopsAndStartsTheMeter() {
        SettingsActivity settings = openSettings();
        Switch lockSwitch = settings.findViewById(R.id.switchButton3);
        // Unlike the meter switch, turning off the lock switch stops DataService and stores isLock
        // false, but the switch stays clickable.
        lockSwitch.setChecked(false);
        assertFalse(AppPreferences.readBoolean(app, AppPreferences.isLock, true));
        assertEquals(DataService.class.getName(), startedClass(shadowOf(settings).getNextStoppedService()));
        assertTrue(lockSwitch.isClickable());

        lockSwitch.setChecked(true);
        assertTrue(AppPreferences.readBoolean(app, AppPreferences.isLock, false));
        assertEquals(DataService.class.getName(), startedClass(shadowOf(settings).getNextStartedService()));
    }

    @Test
    public void entriesOpenDataUsageAndColourChooser() {
        SettingsActivity settings = openSettings();
        // The data-usage entry must send an explicit intent to the system settings package's
        // data-usage activity.
        settings.findViewById(R.id.datalimit).performClick();
        Intent dataUsage = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.android.settings", dataUsage.getComponent().getPackageName());
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", startedClass(dataUsage));

        settings.findViewById(R.id.color).performClick();
        assertEquals(ThemeCloroChanfre.class.getName(), startedClass(shadowOf(settings).getNextStartedActivity()));
    }

    @Test
    public void loadedAdIsShownUntilClosed() {
        SettingsActivity settings = openSettings();
        // loadAd posts its loaded callback to the main looper, so the card appears only after this
        // idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout container = settings.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Stand-in ad", ((TextView) settings.findViewById(R.id.native_ad_title)).getText().toString());

        // The close icon must remove the ad card, leaving the container with no children.
        settings.findViewById(R.id.iv_close).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void upClosesSettings() {
        SettingsActivity settings = openSettings();
        // Up must be enabled in the action bar, and choosing the home item must finish the screen.
        assertNotEquals(0, settings.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
