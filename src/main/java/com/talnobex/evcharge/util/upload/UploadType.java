package com.talnobex.evcharge.util.upload;

/**
 * What an uploaded picture is for; each kind goes to its own folder under the upload target.
 */
public enum UploadType {
    AVATOR("avator"),
    VEHICLE("vehicle"),
    FEEDBACK("feedback"),
    AUTHENTICATION("authentication"),
    ALLIANCE("alliance");

    private final String folder;

    UploadType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
