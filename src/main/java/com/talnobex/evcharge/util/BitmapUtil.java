package com.talnobex.evcharge.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a picture file scaled down to about the size it is shown at.
 */
public class BitmapUtil {

    /** Decoded at the largest power-of-two reduction still at least width x height; null if unreadable. */
    public static Bitmap compressImage(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
