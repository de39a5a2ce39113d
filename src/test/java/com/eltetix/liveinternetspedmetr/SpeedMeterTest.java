/*
 * Robolectric checks of the measuring chain. DataService turns changes in the counters set through
 * ShadowTrafficStats into StoredData speeds each second. Notificaton shows them under
 * DataService.nid, with download as title, upload as text, the picked theme colour and a tap
 * intent back to Notificaton. The second test pins how sizes are formatted.
 */
package com.eltetix.liveinternetspedmetr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpeedMeterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs Notificaton as the system does on the start it was sent, and returns what it shows. */
    private Notification showNotification(Intent start) {
        // This builds Notificaton on the given intent, runs its start, and reads the notification
        // posted under DataService.nid.
        Robolectric.buildService(Notificaton.class, start).create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(DataService.nid);
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void meterMeasuresEachSecondUntilStopped() {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        Switch lockSwitch = settings.findViewById(R.id.switchButton3);
        // Turning the lock switch off and on makes Settings queue a fresh DataService start, which
        // the test then runs itself.
        lockSwitch.setChecked(false);
        lockSwitch.setChecked(true);
        // The counters are set before startCommand, so the baseline is 5000 received and 700 sent.
        ShadowTrafficStats.setTotalRxBytes(5000);
        ShadowTrafficStats.setTotalTxBytes(700);
        ServiceController<DataService> meter = Robolectric.buildService(DataService.class,
                shadowOf(settings).getNextStartedService()).create().startCommand(0, 1);

        // The counters rise by 1536 and 300, and one second later the sample stores exactly those
        // amounts.
        ShadowTrafficStats.setTotalRxBytes(5000 + 1536);
        ShadowTrafficStats.setTotalTxBytes(700 + 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1536L, (long) StoredData.downloadSpeed);
        assertEquals(300L, (long) StoredData.uploadSpeed);
        Notification notification = showNotification(shadowOf(app).getNextStartedService());
        // 1536 bytes is 1.5 KB, but kilobytes are expected as whole numbers, so the title reads 1
        // KB/s.
        assertEquals("1 KB/s", title(notification));
        assertEquals("300 B/s", text(notification));
        assertEquals(SettingsActivity.themeColor, notification.color);
        // Tapping it starts Notificaton again, which shows it anew.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Notificaton.class.getName(), tap.getComponent().getClassName());

        meter.destroy();
        // After destroy, three more seconds pass and no further Notificaton start may be queued,
        // since the sampling run was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void speedsAreShownAsBytesWholeKilobytesOrMegabytes() {
        // 1023 bytes stays in bytes, while 1536 drops to the whole kilobyte, 1 KB/s.
        StoredData.downloadSpeed = 1023L;
        StoredData.uploadSpeed = 1536L;
        Notification notification = showNotification(new Intent(app, Notificaton.class));
        assertEquals("1023 B/s", title(notification));
        assertEquals("1 KB/s", text(notification));

        // 2621440 is 2.5 × 1048576 and must read 2.5 MB/s; 2097152 is exactly 2 MB and must read 2
        // MB/s, with no decimal.
        StoredData.downloadSpeed = 2621440L;
        StoredData.uploadSpeed = 2097152L;
        notification = showNotification(new Intent(app, Notificaton.class));
        assertEquals("2.5 MB/s", title(notification));
        assertEquals("2 MB/s", text(notification));
    }
}
