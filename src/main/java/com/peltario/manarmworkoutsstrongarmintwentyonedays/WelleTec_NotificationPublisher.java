/*
 * When its broadcast arrives, builds an exercise-time notification that opens the main screen and
 * posts it under a random id. A stored setting can turn posting off. The sound comes from shared
 * preferences, with a raw sound bundled in the app as the default.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;

import java.util.Random;

public class WelleTec_NotificationPublisher extends BroadcastReceiver {
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    int MY_NOTIFICATION_ID;
    Notification myNotification;
    NotificationManager notificationManager;

    String sound;
    boolean isnotify;
    // Shared preference
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    int inter_hour;
    int inter_minutes;
    int wake_hour;
    int wake_mintes;
    int h;
    int m;

    @Override
    public void onReceive(Context context, Intent intent) {
        Random r = new Random();
        // nextInt(8999) + 1000 gives ids from 1000 to 9998, so separate broadcasts usually post
        // separate notifications rather than replacing one, though an id can repeat.
        MY_NOTIFICATION_ID = r.nextInt(9999 - 1000) + 1000;

        pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = pref.edit();

        // With no stored "noty" value, the URI points at the raw resource ring6 in this app's own
        // package.
        sound = pref.getString("noty", "android.resource://"
                + context.getPackageName() + "/raw/ring6");
        // get edit notification sate from setting
        isnotify = pref.getBoolean("isnotify", true);

        Intent myIntent = new Intent(context, WelleTec_MainActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and flags 0 mean each broadcast gets the same PendingIntent if one
        // already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, 0);

        myNotification = new NotificationCompat.Builder(context)
                .setContentTitle("It's Exercise Time!")
                .setContentText("Get up...")
                .setTicker("Notification!")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse(sound))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .build();

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification is built even when notifications are turned off; only the posting step
        // is skipped.
        if (isnotify) {
            notificationManager.notify(MY_NOTIFICATION_ID, myNotification);
        }
    }
}
