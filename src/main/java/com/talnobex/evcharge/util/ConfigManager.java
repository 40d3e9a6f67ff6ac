/*
 * Fills the static URL and key fields of AppUrlManager from the app manifest meta-data, then lets
 * a server-supplied ConfigInfo override host and port parts. The ConfigInfo is kept as JSON under
 * "data" in the "config_info" SharedPreferences. saveConfigInfo stores it and applies it.
 * loadConfigInfo goes through applyConfigInfo when JSON is stored and through applyManifestConfig
 * alone when none is. applyConfigInfo calls applyManifestConfig first, so every field gets its
 * manifest default before any override, and clearConfigInfo drops the stored JSON so the next load
 * uses manifest values only.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.response.entity.ConfigInfo;

public class ConfigManager {
    private static final String TAG = ConfigManager.class.getSimpleName();

    public static void clearConfigInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "config_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit writes synchronously, so the cleared file is on disk before the method returns.
        editor.commit();
    }

    public static void applyConfigInfo(ConfigInfo configInfo) {
        try {
            // Sets the fields that are not touched below, such as the social keys and download
            // URL, so they still get manifest values on this path.
            applyManifestConfig();
            ApplicationInfo appInfo = TTApplication.getInstance().getPackageManager().getApplicationInfo(TTApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // The base URLs are read again here so each buildUrl call starts from the manifest
            // value, not from a value an earlier apply already rewrote.
            AppUrlManager.defaultApiUrl = appInfo.metaData.getString("CONF_SERVER");
            AppUrlManager.shareUrl = appInfo.metaData.getString("SHARE_URL");
            AppUrlManager.staticUrl = appInfo.metaData.getString("HTML_URL");
            AppUrlManager.apiUrl = appInfo.metaData.getString("SERVER_URL");
            AppUrlManager.websocketUrl = appInfo.metaData.getString("WEBSOCKET_URL");
            AppUrlManager.picBaseUrl = appInfo.metaData.getString("UPLOAD_TARGET");
            AppUrlManager.bucketName = appInfo.metaData.getString("OSS_BUCKETNAME");
            if (configInfo != null) {
                // Each service URL is rebuilt from its manifest value with the IP and port the
                // server sent for that service.
                AppUrlManager.shareUrl = UriUtils.buildUrl(AppUrlManager.shareUrl, configInfo.getShareIP(), configInfo.getSharePort());
                AppUrlManager.staticUrl = UriUtils.buildUrl(AppUrlManager.staticUrl, configInfo.getAgreementIP(), configInfo.getAgreementPort());
                AppUrlManager.apiUrl = UriUtils.buildUrl(AppUrlManager.apiUrl, configInfo.getServiceIP(), configInfo.getServicePort());
                AppUrlManager.websocketUrl = UriUtils.buildUrl(AppUrlManager.websocketUrl, configInfo.getWebsocketIP(), configInfo.getWebsocketPort());
                // This must run before bucketName is reassigned, because it searches the URL for
                // the old bucket name. String.replace swaps every occurrence, so a manifest URL
                // holding bucket A becomes one holding B when the server sends B.
                AppUrlManager.picBaseUrl = AppUrlManager.picBaseUrl.replace(AppUrlManager.bucketName, configInfo.getOssBucket());
                AppUrlManager.bucketName = configInfo.getOssBucket();
            }
            // Bundle.getBoolean yields false when APP_DEBUG is absent.
            TTApplication.getInstance().setDebug(appInfo.metaData.getBoolean("APP_DEBUG"));
            AppUrlManager.reservedUrl1 = appInfo.metaData.getString("APP_NAME");
            //读取OSS的EndPoint
            AppUrlManager.ossEndpoint = appInfo.metaData.getString("ENDPOINT");
            //读取OSS的AccessKeyId
            AppUrlManager.imageBaseUrlDefault = appInfo.metaData.getString("OSS_ACCESSKEYID");
            //读取OSS的AccessKeySecret
            AppUrlManager.extraUrl = appInfo.metaData.getString("OSS_ACCESSKEYSECRET");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the fields keep whatever values they held before; the
            // error is only printed.
            e.printStackTrace();
        }
    }

    public static void loadConfigInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "config_info", Context.MODE_PRIVATE);
        ConfigInfo configInfo = null;
        // The empty-string default makes a missing entry take the manifest-only branch, the same
        // as an entry saved empty.
        String data = sp.getString("data",
                "");
        if (data != null && !data.equals("")) {
            configInfo = GsonHelper.getGson().fromJson(data, ConfigInfo.class);
            applyConfigInfo(configInfo);
        } else {
            applyManifestConfig();
        }
        Log.i("ConfigUtil", "SHARE_URL=====" + AppUrlManager.shareUrl);
        Log.i("ConfigUtil", "HTML_SERVER=====" + AppUrlManager.staticUrl);
        Log.i("ConfigUtil", "SERVER=====" + AppUrlManager.apiUrl);
        Log.i("ConfigUtil", "UPLOAD_TARGET=====" + AppUrlManager.picBaseUrl);
        Log.i("ConfigUtil", "OSS_BUCKETNAME=====" + AppUrlManager.bucketName);
    }

    /**
     * Copies each listed manifest meta-data key into AppUrlManager without any override;
     * Bundle.getString yields null for a key that is absent.
     */
    public static void applyManifestConfig() {
        try {
            ApplicationInfo appInfo = TTApplication.getInstance().getPackageManager().getApplicationInfo(TTApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            AppUrlManager.defaultApiUrl = appInfo.metaData.getString("CONF_SERVER");
            AppUrlManager.shareUrl = appInfo.metaData.getString("SHARE_URL");
            AppUrlManager.staticUrl = appInfo.metaData.getString("HTML_URL");
            AppUrlManager.apiUrl = appInfo.metaData.getString("SERVER_URL");
            AppUrlManager.websocketUrl = appInfo.metaData.getString("WEBSOCKET_URL");
            AppUrlManager.ossEndpoint = appInfo.metaData.getString("ENDPOINT");
            AppUrlManager.imageBaseUrlDefault = appInfo.metaData.getString("OSS_ACCESSKEYID");
            AppUrlManager.extraUrl = appInfo.metaData.getString("OSS_ACCESSKEYSECRET");
            AppUrlManager.picBaseUrl = appInfo.metaData.getString("UPLOAD_TARGET");
            AppUrlManager.bucketName = appInfo.metaData.getString("OSS_BUCKETNAME");
            AppUrlManager.reservedUrl1 = appInfo.metaData.getString("APP_NAME");
            AppUrlManager.umengAppKey = appInfo.metaData.getString("UMENG_APPKEY");
            AppUrlManager.umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            AppUrlManager.weixinAppId = appInfo.metaData.getString("WX_ID");
            AppUrlManager.weixinAppSecret = appInfo.metaData.getString("WX_SECRET");
            AppUrlManager.weiboAppKey = appInfo.metaData.getString("SW_KEY");
            AppUrlManager.weiboAppSecret = appInfo.metaData.getString("SW_SECRET");
            AppUrlManager.weiboCallbackUrl = appInfo.metaData.getString("SW_URL");
            AppUrlManager.qqAppId = appInfo.metaData.getString("QQ_ID");
            AppUrlManager.reservedUrl2 = appInfo.metaData.getString("qq_appid");
            AppUrlManager.qqAppKey = appInfo.metaData.getString("QQ_KEY");
            AppUrlManager.apkDownloadUrl = appInfo.metaData.getString("DOWNLOAD_URL");
            AppUrlManager.reservedUrl3 = appInfo.metaData.getString("ORG_ID");
            TTApplication.getInstance().setDebug(appInfo.metaData.getBoolean("APP_DEBUG"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON is committed before applyConfigInfo runs, so the file on disk and the live
     * AppUrlManager fields describe the same ConfigInfo, and the next loadConfigInfo reproduces
     * these values.
     */
    public static void saveConfigInfo(Context context, ConfigInfo configInfo) {
        SharedPreferences sp = context.getSharedPreferences(
                "config_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String data = GsonHelper.getGson().toJson(configInfo);
        editor.putString("data", data);
        Log.i("ConfigUtil", "setConfigurationInfo data=====" + data);
        editor.commit();
        applyConfigInfo(configInfo);
        Log.i(TAG, "setConfigurationInfo: 2131821615");
    }
}
