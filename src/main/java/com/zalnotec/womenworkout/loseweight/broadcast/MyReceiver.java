/*
 * On each broadcast it compares the current hour and minute with the saved reminder time, and only
 * on a match posts a notification whose tap opens SplashActivity. The channel is created before
 * every post; creating a channel whose id already exists does not add a second one.
 */
package com.zalnotec.womenworkout.loseweight.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalnotec.womenworkout.loseweight.Activity.SplashActivity;
import com.zalnotec.womenworkout.loseweight.R;

import java.util.Calendar;

/**
 * Woken every minute by RemindActivity's alarm; in the minute saved in "myTime" (18:00 until one
 * is picked) it posts the workout reminder, which opens the app.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("myTime", Context.MODE_PRIVATE);
        Calendar now = Calendar.getInstance();
        // Example: with hour 7 and min 30 saved, a broadcast at 07:30 posts, while one at 07:31 or
        // at 19:30 returns. Seconds are ignored, so every broadcast within the matching minute
        // posts.
        if (now.get(Calendar.HOUR_OF_DAY) != prefs.getInt("hour", 18)
                || now.get(Calendar.MINUTE) != prefs.getInt("min", 0)) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("reminder",
                context.getString(R.string.reminder), NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 and the same intent give the same PendingIntent on every post;
        // FLAG_IMMUTABLE keeps the app that fires it from changing the wrapped intent.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, "reminder")
                .setSmallIcon(R.drawable.splash)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.remind_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // With the fixed id 1, a new reminder replaces the one already shown instead of stacking;
        // setAutoCancel removes it once tapped.
        manager.notify(1, notification);
    }
}
