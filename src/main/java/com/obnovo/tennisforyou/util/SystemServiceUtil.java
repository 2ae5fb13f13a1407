/*
 * Wraps two system services. killProcess scans the running processes and kills each one whose name
 * equals this app's package name. showNotification posts a status-bar notification with the app
 * name as title that opens activity cls when tapped.
 */
package com.obnovo.tennisforyou.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.obnovo.tennisforyou.R;

import java.util.List;

public class SystemServiceUtil {
    
    public static void killProcess(Context context) {
        
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procList = am.getRunningAppProcesses(); 
        for (RunningAppProcessInfo rapi : procList) 
        { 
            // Only a process named exactly like the package matches; processes with suffixed names
            // are left running.
            if (context.getPackageName().equals(rapi.processName)) {
                Process.killProcess(rapi.pid); 
            }
        } 
    }

    public static void showNotification(Context context, Class<?> cls, int id, String text) {
        
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(ns);

        // Set the icon, scrolling text and timestamp
        Notification notification = new Notification(android.R.drawable.star_on, text,
            System.currentTimeMillis());

        // The PendingIntent to launch our activity if the user selects this notification
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
            new Intent(context, cls), 0);

        // Set the info for the views that show in the notification panel.
        notification.setLatestEventInfo(context, context.getText(R.string.app_name), text,
            contentIntent);
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.sound = Uri.parse("file:///sdcard/call.mp3");

        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(id, notification);
    }
}
