/*
 * Keeps the web socket connection busy by sending a JSON ping, then arming a one-shot alarm that
 * broadcasts "socketping" about 60 seconds later. The loop only continues while the application's
 * webSocketClient is non-null. Once a ping is skipped, nothing reschedules until scheduleNextPing
 * is called again.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

import java.util.Calendar;

import org.json.JSONObject;

public class SocketPingSender extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if(EZMaruApplication.getInstance().webSocketClient != null) {
                JSONObject jobdata = new JSONObject();
                jobdata.put("TYPE", "ping4ka");
                jobdata.put("MESSAGE", "");

                EZMaruApplication.getInstance().webSocketClient.send(jobdata.toString());
                // Rescheduling follows send, so an exception thrown by send skips it and ends the
                // loop.
                scheduleNextPing(context);
            }
        }
        catch(Exception e) {
            NSBLog.Exception(e);
        }
    }

    public static void scheduleNextPing(Context context) {
        // Request code 0 and the same "socketping" action yield the same PendingIntent each time,
        // so a new alarm replaces any pending one instead of stacking. FLAG_IMMUTABLE is required
        // by newer Android releases.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("socketping").setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE
        );

        Calendar nextUpdateTime = Calendar.getInstance();
        nextUpdateTime.add(Calendar.SECOND, 60);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a ping that falls due during sleep is delivered when
        // the device next wakes.
        alarmManager.set(AlarmManager.RTC, nextUpdateTime.getTimeInMillis(), pendingIntent);
    }
}
