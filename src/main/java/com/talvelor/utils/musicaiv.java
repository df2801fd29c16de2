package com.talvelor.utils;

import android.graphics.Bitmap;

public class musicaiv {
    // The album art scaled to fit a square of size pixels, keeping its aspect ratio
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        float scale = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
