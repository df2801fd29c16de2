package com.talvelor.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 8;

    // A blurred, scaled-down copy of the image: a box blur across, then down, over its pixels
    public static Bitmap blur(Context context, Bitmap image) {
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        int[] across = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, across, height, width, width, 1);
        boxBlur(across, pixels, width, height, 1, width);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    // Each pixel of each line becomes the average, channel by channel, of the pixels within BLUR_RADIUS of it on that line
    private static void boxBlur(int[] src, int[] dst, int lines, int length, int lineStep, int pixelStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - BLUR_RADIUS);
                int to = Math.min(length - 1, i + BLUR_RADIUS);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int p = src[base + j * pixelStep];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int n = to - from + 1;
                dst[base + i * pixelStep] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
