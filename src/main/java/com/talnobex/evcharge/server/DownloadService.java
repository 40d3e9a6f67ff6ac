/*
 * Each intent is handled on the IntentService worker thread. The image is streamed into a ".part"
 * file, which is then renamed over the target path. Next the old image file is deleted and every
 * row with the same image name is updated. Any failure deletes the partial file and is only
 * logged.
 */
package com.talnobex.evcharge.server;

import android.app.IntentService;
import android.content.Intent;

import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one banner image ("appUrlDetail") to its local path. When done the row is marked
 * downloaded (isNew) and the old image it replaced is no longer shown.
 */
public class DownloadService extends IntentService {

    /**
     * The name given to super is used for the worker thread.
     */
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent, a missing extra, or an empty URL or path ends the call with no work.
        AppUrlDetailInfo info = intent == null ? null : (AppUrlDetailInfo) intent.getSerializableExtra("appUrlDetail");
        if (info == null || Util.isEmpty(info.getImgUrl()) || Util.isEmpty(info.getImgSDUrl())) {
            return;
        }
        // A value that contains "://" is used as it is; "img/a.png" becomes picBaseUrl +
        // "img/a.png".
        String url = info.getImgUrl().contains("://") ? info.getImgUrl() : AppUrlManager.picBaseUrl + info.getImgUrl();
        File file = new File(info.getImgSDUrl());
        // Writing to this file leaves the target untouched until the whole body has arrived.
        File part = new File(file.getPath() + ".part");
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A connect stall longer than 30 s, or a read stall longer than 60 s, throws and ends
            // in the catch.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                connection.disconnect();
            }
            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the cleanup.
            if (!part.renameTo(file)) {
                throw new java.io.IOException("rename failed");
            }
            // The old image is removed only after the new file is in place, and the result of the
            // delete is ignored.
            new File(Util.getOldImagePath(this, info.getImgName())).delete();
            // The row came through the intent without its database id, so it is looked up again.
            for (AppUrlDetailInfo row : AppUrlDetailInfo.find(AppUrlDetailInfo.class, "IMG_NAME = ?", info.getImgName())) {
                row.setNew(true);
                row.setShowOld(false);
                row.save();
            }
        } catch (Exception e) {
            part.delete();
            DebugLog.logError("DownloadService", "download " + url + "::" + e);
        }
    }
}
