/*
 * Listens to the system's notification stream and copies each posted notification's key, package,
 * title, text, post time, large icon and tap intent into an in-process broadcast. Any receiver
 * registered with LocalBroadcastManager for the "Msg" action builds its list from those extras.
 * Nothing is sent when a notification is removed.
 */
package com.talvelor.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

public class NotificationService extends NotificationListenerService {

    // Hands each posted notification to the lock screen as a local "Msg" broadcast
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        android.app.Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        Intent msg = new Intent("Msg");
        msg.putExtra("id", sbn.getKey());
        msg.putExtra("package", sbn.getPackageName());
        // Title and text are put as Strings, or as null when the notification has none.
        msg.putExtra("title", asString(extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
        msg.putExtra("text", asString(extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        msg.putExtra("postTime", sbn.getPostTime());
        // The large icon is added only when it is a Bitmap; an Icon object or a missing icon
        // leaves the extra absent.
        Parcelable icon = extras.getParcelable(android.app.Notification.EXTRA_LARGE_ICON);
        if (icon instanceof android.graphics.Bitmap) {
            msg.putExtra("icon", icon);
        }
        msg.putExtra("pendingIntent", notification.contentIntent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(msg);
    }

    private static String asString(CharSequence charSequence) {
        return charSequence == null ? null : charSequence.toString();
    }
}
