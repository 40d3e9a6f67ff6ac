/*
 * Reads the EXIF orientation tag of an image file as a clockwise degree count and rotates a bitmap
 * by that amount; readRotation and getExifRotation only delegate to readPictureDegree, whose
 * result fits as rotateBitmap's degree argument.
 */
package com.talnobex.evcharge.util.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns photos upright by the rotation the camera wrote into the file.
 */
public class BitmapRotateUtil {

    /** 0, 90, 180 or 270; 0 when the file has no rotation or cannot be read. */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations, and a missing tag (defaulted to
                // ORIENTATION_NORMAL), all map to 0.
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            // A missing, unreadable or unsupported file yields 0 instead of an error, so the
            // picture stays unrotated.
            return 0;
        }
    }

    public static int readRotation(String path) {
        return readPictureDegree(path);
    }

    public static int getExifRotation(String path) {
        return readPictureDegree(path);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filtered copy has swapped dimensions at 90 or 270: a 4000x3000 source becomes
        // 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
