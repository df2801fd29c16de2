/*
 * Reads and writes the lock screen's options in the private "settings" preferences file. Each call
 * fetches the file by name, so any Context of the app sees the same values.
 */
package com.talvelor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySettings {
    private static final String PREFS = "settings";
    private static final String PASSCODE_ENABLE = "passcode_enable";
    private static final String PASSWORD = "password";
    private static final String VIBRATE = "vibrate";
    private static final String DEMO = "demo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getPasscodeEnable(Context context) {
        // The passcode stays off until something stores otherwise.
        return prefs(context).getBoolean(PASSCODE_ENABLE, false);
    }

    public static String getPassword(Context context) {
        return prefs(context).getString(PASSWORD, "");
    }

    public static boolean getVibrate(Context context) {
        // Vibration defaults to on.
        return prefs(context).getBoolean(VIBRATE, true);
    }

    public static void setDemo(Context context, boolean demo) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs(context).edit().putBoolean(DEMO, demo).apply();
    }
}
