package com.talnobex.evcharge.util.upload;

import android.text.TextUtils;

import java.util.List;

/**
 * Picture paths as the screens send and show them.
 */
public class ImagePathUtil {

    /** The paths joined with commas, as one form field. */
    public static String join(List<String> paths) {
        return paths == null ? "" : TextUtils.join(",", paths);
    }

    public static String joinPaths(List<String> paths) {
        return join(paths);
    }

    /** A local file path as an image-loader URI; a URI or URL is kept as it is. */
    public static String toImageUri(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }
}
