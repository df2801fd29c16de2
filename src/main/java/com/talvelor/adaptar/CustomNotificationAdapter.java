/*
 * Binds a list of Notification objects to rows of the notification_item layout, filling each row's
 * icon, title, text and post time when the list asks for that position.
 */
package com.talvelor.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.R;
import com.talvelor.model.Notification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomNotificationAdapter extends ArrayAdapter<Notification> {

    public CustomNotificationAdapter(Context context, ArrayList<Notification> notifications) {
        // Resource id 0 goes unused, because getView inflates its own row layout.
        super(context, 0, notifications);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates a new row only otherwise.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.notification_item, parent, false);
        Notification notification = getItem(position);
        ((ImageView) row.findViewById(R.id.notification_icon)).setImageBitmap(notification.icon);
        ((TextView) row.findViewById(R.id.notification_title)).setText(notification.tv_title);
        ((TextView) row.findViewById(R.id.notification_text)).setText(notification.tv_text);
        ((TextView) row.findViewById(R.id.notification_time)).setText(new SimpleDateFormat("h:mm").format(new Date(notification.postTime)));
        return row;
    }
}
