/*
 * Plain mutable holder for one notification shown in the lock screen list; every field is public
 * and is set once by the constructor.
 */
package com.talvelor.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

public class Notification {
    public String id;
    public Bitmap icon;
    public String tv_title;
    public String tv_text;
    public int count;
    public String pack;
    /**
     * Milliseconds since the epoch; the adapter formats it as the row's time.
     */
    public long postTime;
    public PendingIntent pendingIntent;

    public Notification(String id, Bitmap icon, String tv_title, String tv_text, int count, String pack, long postTime, PendingIntent pendingIntent) {
        this.id = id;
        this.icon = icon;
        this.tv_title = tv_title;
        this.tv_text = tv_text;
        this.count = count;
        this.pack = pack;
        this.postTime = postTime;
        this.pendingIntent = pendingIntent;
    }
}
