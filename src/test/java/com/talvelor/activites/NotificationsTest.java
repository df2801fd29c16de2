/*
 * Feeds notifications to the lock screen as the system would, by posting them to a
 * NotificationService, then checks the rows of the lock screen's notification list. The tests
 * cover duplicates and overlay notices being left out, swipe-to-dismiss, tap-to-open, and system
 * notifications being dropped once the battery reports discharging.
 */
package com.talvelor.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.R;
import com.talvelor.model.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationsTest extends LockScreenTestBase {
    /**
     * Incremented on each post, so every notification gets its own id.
     */
    int nextId;

    void post(String pkg, String title, String text, PendingIntent contentIntent) {
        // Builds a notification on channel "chat" with only a small icon, title, text and an
        // optional content intent.
        android.app.Notification notification = new android.app.Notification.Builder(context, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text).setContentIntent(contentIntent).build();
        // A new service for each post; the idle below lets the lock screen update its list before
        // the caller asserts.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++nextId, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        idle();
    }

    static ListView list() {
        return (ListView) find(R.id.lv_notifications);
    }

    static String rowText(int position, int id) {
        ListAdapter adapter = list().getAdapter();
        // Asks the adapter for a new row view, passing no recycled view, and reads one TextView
        // from it.
        return ((TextView) adapter.getView(position, null, list()).findViewById(id)).getText().toString();
    }

    @Test
    public void postedNotificationShowsOnceAndOverlayNoticesAreLeftOut() {
        start();
        post("com.example.chat", "Ann", "Lunch?", null);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("Ann", rowText(0, R.id.notification_title));
        assertEquals("Lunch?", rowText(0, R.id.notification_text));
        // Posting the same package, title and text again adds no second row.
        post("com.example.chat", "Ann", "Lunch?", null);
        // The system notice that the app is displaying over other apps is left out too.
        post("android", "Lock Screen is displaying over other apps", "Tap to turn off", null);
        assertEquals(1, list().getAdapter().getCount());
    }

    @Test
    public void swipingARowRightDismissesIt() {
        start();
        post("com.example.chat", "Ann", "Lunch?", null);
        // A 200 px drag to the right across the first row.
        drag(list(), 20, 10, 220, 10);
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void tappingARowUnlocksAndSendsItsIntent() {
        start();
        Intent open = new Intent("com.example.OPEN_CHAT");
        post("com.example.chat", "Ann", "Lunch?", PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        // Clicks position 0, the single posted row.
        list().performItemClick(list().getChildAt(0), 0, 0);
        assertFalse(locked());
        // The content intent's action reaches the application's started activities, after the lock
        // screen has gone.
        assertEquals("com.example.OPEN_CHAT", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void unpluggingDropsSystemNotifications() {
        start();
        post("android", "USB debugging connected", "Tap to turn off", null);
        post("com.android.systemui", "Charging", "Fast charging", null);
        post("com.example.chat", "Ann", "Lunch?", null);
        // A discharging battery broadcast removes the rows posted by "android" and
        // "com.android.systemui" and keeps the app's row.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING).putExtra("level", 50));
        idle();
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("Ann", rowText(0, R.id.notification_title));
    }
}
