/*
 * Builds and posts a status-bar notification whose title is the current download speed and whose
 * text is the upload speed. Both speeds are read from the static fields of StoredData and scaled
 * to B/s, KB/s or MB/s. Every start command rebuilds the notification from scratch and posts it
 * under DataService.nid, so a new start replaces the previous notification with fresh figures
 * instead of adding another. Tapping it starts this same service again, which runs the same
 * rebuild.
 */
package com.eltetix.liveinternetspedmetr;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.text.DecimalFormat;

public class Notificaton extends Service {
    public static NotificationCompat.Builder builder;
    private static final int NOTIFICATION_ID = 120;
    /**
     * The pattern keeps at most two decimals and drops trailing zeros, so 1.50 prints as 1.5 and
     * 2.00 as 2.
     */
    DecimalFormat df = new DecimalFormat("#.##");

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(DataService.nid, createNotification());
        // If the system kills the service after this returns, it is restarted and the last intent
        // is delivered again, which reposts the notification.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification createNotification() {
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        builder = new NotificationCompat.Builder(this);
        builder.setWhen(System.currentTimeMillis());
        Long download_speed=StoredData.downloadSpeed;
        Long upload_speed = StoredData.uploadSpeed;

         String download_speedMB = "";
         String upload_speedMB = "";
         // The thresholds are 1024 and 1048576 bytes. The KB branch divides a Long by an int,
         // which truncates, so 1536 B/s shows as 1 KB/s. The MB branch divides by a double, so
         // 1572864 B/s shows as 1.5 MB/s.
         if(download_speed<1024){
        	download_speedMB= download_speed+" B/s";
        }
        else if(download_speed<(1024*1024)){
        	download_speedMB=  df.format(download_speed/1024) +" KB/s";
        }
        else if(download_speed>= (1024*1024)){
        	download_speedMB=  df.format(download_speed/(1024.0*1024)) + " MB/s";
        }

        if(upload_speed<1024)
        {
        	upload_speedMB=  upload_speed + " B/s";
        }
        else if(upload_speed< (1024*1024)){
        	upload_speedMB=  df.format(upload_speed/1024) +" KB/s";
        }
        else if(upload_speed>= (1024*1024)){
        	upload_speedMB=  df.format(upload_speed/(1024.0*1024)) + " MB/s";
        }

        builder.setColor(SettingsActivity.themeColor);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(download_speedMB);
        builder.setContentText(upload_speedMB);

        // The notification is not ongoing, so the user can swipe it away; the next start command
        // posts it again.
        builder.setOngoing(false);
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory(Notification.CATEGORY_SERVICE);
        Intent i = new Intent(getApplicationContext(),Notificaton.class);
        // The intent targets this service, so a tap calls onStartCommand again instead of opening
        // an activity.
        PendingIntent contentIntent = PendingIntent.getService(getApplicationContext(), 0, i, 0);
        builder.setContentIntent(contentIntent);
        return builder.build();

    }


    public void setSpeed(){
        Long download_speed=StoredData.downloadSpeed;
        Long upload_speed = StoredData.uploadSpeed;

        String download_speedMB;
        String upload_speedMB;
        if(download_speed<1024){
            download_speedMB= download_speed+" B/s";
        }
        else if(download_speed<(1024*1024)){
                download_speedMB=  df.format(download_speed/1024) +" KB/s";
        }
        else if(download_speed>= (1024*1024)){
            download_speedMB=  df.format(download_speed/(1024.0*1024)) + " MB/s";
        }
        if(upload_speed<1024){
                upload_speedMB=  upload_speed + " B/s";
        }
        else if(upload_speed< (1024*1024)){
        upload_speedMB=  df.format(upload_speed/1024) +" KB/s";
    }
        else if(upload_speed>= (1024*1024)){
        upload_speedMB=  df.format(upload_speed/(1024.0*1024)) + " MB/s";
    }


}
}
