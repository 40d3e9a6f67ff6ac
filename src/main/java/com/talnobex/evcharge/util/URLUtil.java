package com.talnobex.evcharge.util;

import android.app.Activity;
import android.net.Uri;

/**
 * Server addresses and third-party keys of the newer screens, filled by ConfigUtil from the
 * manifest meta-data. Until then the addresses are AppUrlManager's defaults.
 */
public class URLUtil {

    public static String CONF_SERVER = AppUrlManager.defaultApiUrl;
    public static String SERVER = AppUrlManager.apiUrl;
    public static String SHARE_URL = AppUrlManager.shareUrl;
    public static String HTML_SERVER = AppUrlManager.staticUrl;
    public static String WS_PILEINFO_URL = AppUrlManager.websocketUrl;
    public static String VIOLATION_URL = AppUrlManager.violationUrl;
    public static String DOWNLOAD_URL = AppUrlManager.apkDownloadUrl;
    public static String UPLOAD_TARGET = AppUrlManager.picBaseUrl;
    public static String OSS_BUCKETNAME = AppUrlManager.bucketName;
    public static String ENDPOINT = AppUrlManager.ossEndpoint;
    public static String OSS_ACCESSKEYID = "";
    public static String OSS_ACCESSKEYSECRET = "";
    public static String APP_NAME = "";
    public static String ORG_ID = "";
    public static String UMENG_APPKEY = "";
    public static String UMENG_CHANNEL = "";
    public static String WX_ID = "";
    public static String WX_SECRET = "";
    public static String SW_KEY = "";
    public static String SW_SECRET = "";
    public static String SW_URL = "";
    public static String QQ_ID = "";
    public static String QQ_APPID = "";
    public static String QQ_KEY = "";

    /** A new file under DCIM for the camera to write the photo into. */
    public static Uri getImagePickUri(Activity activity) {
        return AppUrlManager.createImageUri(activity);
    }
}
