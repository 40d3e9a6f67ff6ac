/*
 * Uploads each path in turn on a fresh background thread with a blocking OkHttp PUT, collecting
 * the resulting URLs, and posts one outcome to the main thread. The first failing file stops the
 * loop and only onUploadFailed is called; URLs of files already stored are not passed on.
 */
package com.talnobex.evcharge.util.upload;

import android.os.Handler;
import android.os.Looper;

import com.talnobex.evcharge.util.URLUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures, one after the other, to the upload target (URLUtil.UPLOAD_TARGET): each file is
 * PUT to &lt;target&gt;&lt;folder&gt;/&lt;time&gt;_&lt;file name&gt;, and that URL is what the callback gets
 * (the screens load the stored picture URL as it is).
 */
public class UploadManager {

    /**
     * Every file is sent as image/jpeg whatever its actual format.
     */
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void upload(String path, UploadType type, UploadCallback callback) {
        upload(Collections.singletonList(path), type, callback);
    }

    public void uploadImages(List<String> paths, UploadType type, UploadCallback callback) {
        upload(paths, type, callback);
    }

    public void upload(final List<String> paths, final UploadType type, final UploadCallback callback) {
        new Thread(() -> {
            final ArrayList<String> serverPaths = new ArrayList<>();
            try {
                for (String path : paths) {
                    File file = new File(path);
                    // For VEHICLE, a.jpg and a clock of 1234 ms, the key is "vehicle/1234_a.jpg";
                    // the millisecond prefix separates repeated uploads of the same name.
                    String key = type.getFolder() + "/" + System.currentTimeMillis() + "_" + file.getName();
                    Request request = new Request.Builder().url(URLUtil.UPLOAD_TARGET + key)
                            .put(RequestBody.create(IMAGE, file)).build();
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            // A non-2xx status becomes an IOException such as "HTTP 500", handled
                            // by the same catch as network errors.
                            throw new IOException("HTTP " + response.code());
                        }
                    }
                    serverPaths.add(URLUtil.UPLOAD_TARGET + key);
                }
                // An empty list skips the loop and reports success with no URLs.
                mainHandler.post(() -> callback.onUploadSuccess(serverPaths));
            } catch (final Exception e) {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null.
                mainHandler.post(() -> callback.onUploadFailed(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
