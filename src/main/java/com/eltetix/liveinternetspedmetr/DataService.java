/*
 * Samples the device's total received and sent byte counters once a second on a main-thread
 * Handler, stores each change as bytes per second in StoredData, then starts Notificaton to show
 * them. onStartCommand takes the baseline and schedules the first sample, each run reschedules
 * itself, and onDestroy cancels the queued run.
 */
package com.eltetix.liveinternetspedmetr;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;

/**
 * Measures the bytes received and sent each second into StoredData, and has Notificaton show
 * them in the notification under nid.
 */
public class DataService extends Service {
    public static boolean service_status;
    public static int nid = 120;

    private final Handler handler = new Handler();
    private long lastReceived, lastSent;

    private final Runnable measure = new Runnable() {
        @Override
        public void run() {
            // The loop ends here, without rescheduling, once service_status is false.
            if (!service_status) {
                return;
            }
            long received = TrafficStats.getTotalRxBytes();
            long sent = TrafficStats.getTotalTxBytes();
            // Counters going from 5000 to 6536 within one second give a downloadSpeed of 1536.
            StoredData.downloadSpeed = received - lastReceived;
            StoredData.uploadSpeed = sent - lastSent;
            lastReceived = received;
            lastSent = sent;
            startService(new Intent(DataService.this, Notificaton.class));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        service_status = true;
        // A second start restarts the count instead of running two.
        handler.removeCallbacks(measure);
        // The baseline makes the first sample count only that first second, not all traffic since
        // boot.
        lastReceived = TrafficStats.getTotalRxBytes();
        lastSent = TrafficStats.getTotalTxBytes();
        handler.postDelayed(measure, 1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(measure);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
