package com.talnobex.evcharge.util.upload;

import java.util.ArrayList;

/**
 * Told on the main thread how an upload ended: the server paths of all pictures, in order, or the
 * reason it failed.
 */
public interface UploadCallback {

    void onUploadSuccess(ArrayList<String> serverPaths);

    void onUploadFailed(String error);
}
