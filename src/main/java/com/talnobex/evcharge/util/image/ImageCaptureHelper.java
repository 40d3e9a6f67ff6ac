/*
 * Starts the camera or gallery through startActivityForResult and, once the host activity forwards
 * its result to onActivityResult, resolves the picture to a local file path and hands it to
 * CaptureCallback. For the camera, openCamera stores the target path in cameraPath, which
 * onActivityResult reads later, so openCamera must come first on the same helper; a gallery pick
 * is resolved from the returned URI.
 */
package com.talnobex.evcharge.util.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.util.upload.UploadCallback;
import com.talnobex.evcharge.util.upload.UploadType;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes a photo or picks one from the gallery and reports its local path (or the error); the
 * screens upload it themselves.
 */
public class ImageCaptureHelper {

    /**
     * Request codes the host activity must pass back unchanged to onActivityResult; any other code
     * is ignored there.
     */
    public static final int REQUEST_CAMERA = 0x301;
    public static final int REQUEST_GALLERY = 0x302;

    public interface CaptureCallback {
        void onSuccess(String imageUrl);

        void onError(String error);
    }

    private final CaptureCallback callback;
    private final Activity activity;
    private String cameraPath;

    public ImageCaptureHelper(CaptureCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /** The camera writes the photo to path; the front camera is asked for when not backCamera. */
    public void openCamera(String path, boolean backCamera) {
        cameraPath = path;
        File file = new File(path);
        Uri uri;
        try {
            // The authority is the package name plus ".fileprovider"; getUriForFile throws
            // IllegalArgumentException when the file lies outside the provider's configured paths,
            // and the plain file URI is used instead.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (!backCamera) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void openGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_GALLERY);
    }

    /** Uploads the photo taken or picked; a cancelled request does nothing. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // If openCamera was never called on this instance, cameraPath is null and the callback
            // gets "no picture".
            upload(cameraPath);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            upload(pathOf(data.getData()));
        }
    }

    public void upload(String path) {
        // Only checks that the file exists; success passes the local path, not a server URL.
        if (path == null || !new File(path).exists()) {
            callback.onError("no picture");
            return;
        }
        callback.onSuccess(path);
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null)) {
            // Reads the DATA column of the first row; a null cursor or empty result gives null,
            // which upload reports as "no picture".
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
