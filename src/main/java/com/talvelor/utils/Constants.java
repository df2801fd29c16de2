/*
 * Static helpers for the control centre: converting dp to pixels, finding the camera and
 * calculator apps, and reading or changing the screen-off timeout and auto-rotation in system
 * settings. The setters write Settings.System, which from API 23 needs the permission that
 * checkSystemWritePermission reports. setTimeout also advances LockScreenActivity.timeout_mode, so
 * the next tap picks the following timeout.
 */
package com.talvelor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.talvelor.activites.LockScreenActivity;

import java.util.List;

public class Constants {
    // The screen-off timeouts that each tap on the control centre's timer steps through, in milliseconds
    private static final int[] TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000};

    public static float convertDpToPixel(float dp, Context context) {
        // Multiplies by the display density, so 16 dp on a density-2 screen gives 32 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean checkSystemWritePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.System.canWrite(context);
        }
        // Below API 23 the write permission is granted at install, so no runtime check is made.
        return true;
    }

    public static String getCameraPkg(Context context) {
        return firstPackage(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static String getCalculatorPkg(Context context) {
        return firstPackage(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALCULATOR));
    }

    private static String firstPackage(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // Returns null when no activity handles the intent, and otherwise the package of the first
        // match.
        return list.isEmpty() ? null : list.get(0).activityInfo.packageName;
    }

    public static void displayTimeout(Context context, TextView textView) {
        // Falls back to 15 seconds when the setting is unset.
        showTimeout(textView, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, TIMEOUTS[0]));
    }

    public static void setTimeout(Context context, TextView textView, int mode) {
        // The modulo wraps the step, so mode 6 picks the same 15000 as mode 0.
        int timeout = TIMEOUTS[mode % TIMEOUTS.length];
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        showTimeout(textView, timeout);
        // Stores the next step; after mode 5 (10 min) it wraps back to 0.
        LockScreenActivity.timeout_mode = (mode + 1) % TIMEOUTS.length;
    }

    private static void showTimeout(TextView textView, int millis) {
        // Integer division truncates, so 30000 shows as 30 sec and 90000 as 1 min.
        textView.setText(millis < 60000 ? millis / 1000 + " sec" : millis / 60000 + " min");
    }

    public static boolean isRotationOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static void setAutoOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }
}
