/*
 * Uses Universal Image Loader's singleton to fetch an image by URL and report it through
 * ImageCallback as a Drawable. It passes null on failure or when no bitmap comes back, and echoes
 * the requested URL back so callers can match replies to requests. A static helper writes a bitmap
 * to a JPEG file, creating parent folders as needed.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads a picture by URL off the main thread and hands it over as a Drawable (null when it could
 * not be loaded).
 */
public class AsyncImageLoader {

    public interface ImageCallback {
        void imageLoaded(Drawable imageDrawable, String imageUrl);
    }

    public void loadDrawable(final Context context, final String imageUrl, final ImageCallback callback) {
        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                // The Resources-based BitmapDrawable constructor uses the screen density when
                // drawing the bitmap.
                callback.imageLoaded(bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap), imageUrl);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason reason) {
                // Reports the caller's imageUrl rather than the loader's uri, the same as on
                // success.
                callback.imageLoaded(null, imageUrl);
            }
        });
    }

    /** Writes the picture to path as JPEG; failures are only logged. */
    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The result of mkdirs is not checked; a folder that cannot be made surfaces as the
            // IOException below.
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            DebugLog.logError("AsyncImageLoader", "saveBitmap::" + e);
        }
    }
}
