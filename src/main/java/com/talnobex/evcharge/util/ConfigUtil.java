/*
 * Keeps server settings as JSON in the config_info preferences under data and copies them into
 * static URLUtil fields. Every value starts from the app manifest meta-data. A stored ConfigInfo
 * then rewrites the hosts and ports in the URLs and swaps the storage bucket name.
 * initConfigurationInfo applies whatever is stored at startup, and setConfigurationInfo stores and
 * applies a new config. clearConfigurationInfo only wipes the stored JSON, so the current URLUtil
 * values stay in place until the next init.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.response.entity.ConfigInfo;

/**
 * 参数配置工具类
 *
 */
public class ConfigUtil {
    private static final String TAG = "ConfigUtil";

    /**
     * 写入配置信息
     *
     * @param ctx        Context
     * @param configInfo 配置信息
     **/
    public static void setConfigurationInfo(Context ctx, ConfigInfo configInfo) {
        // Uses the same preferences file and key that initConfigurationInfo reads, so the saved
        // config is what the next start applies.
        SharedPreferences preferences = ctx.getSharedPreferences("config_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String data = GsonHelper.getGson().toJson(configInfo);
        editor.putString("data", data);
        Log.i(TAG, "setConfigurationInfo data=====" + data);
        // Written synchronously, so the JSON is stored before initConfigParam runs.
        editor.commit();
        initConfigParam(configInfo);
        ToastUtil.show(R.string.save_config_text);

    }

    /**
     * 初始化配置信息
     */
    public static void initConfigurationInfo(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("config_info", Context.MODE_PRIVATE);
        String data = preferences.getString("data", "");
        // No stored JSON, as on a first run or after clearConfigurationInfo, means manifest values
        // only.
        if (data == null || data.equals("")) {
            initParam();
        } else {
            ConfigInfo configInfo = GsonHelper.getGson().fromJson(data, ConfigInfo.class);
            initConfigParam(configInfo);
        }

        // Logs the values that either branch left in URLUtil.
        Log.i(TAG, "SHARE_URL=====" + URLUtil.SHARE_URL);
        Log.i(TAG, "HTML_SERVER=====" + URLUtil.HTML_SERVER);
        Log.i(TAG, "SERVER=====" + URLUtil.SERVER);
        Log.i(TAG, "UPLOAD_TARGET=====" + URLUtil.UPLOAD_TARGET);
        Log.i(TAG, "OSS_BUCKETNAME=====" + URLUtil.OSS_BUCKETNAME);
    }

    /**
     * Reads every URL, key and flag from the manifest meta-data. Bundle.getString yields null for
     * a missing key and getBoolean yields false, so absent entries clear the fields. If the
     * package lookup fails, the fields keep their previous values.
     */
    public static void initParam() {
        try {
            ApplicationInfo appInfo = TTApplication.getInstance().getPackageManager().getApplicationInfo(TTApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);

            URLUtil.CONF_SERVER = appInfo.metaData.getString("CONF_SERVER");
            URLUtil.SHARE_URL = appInfo.metaData.getString("SHARE_URL");
            URLUtil.HTML_SERVER = appInfo.metaData.getString("HTML_URL");
            URLUtil.SERVER = appInfo.metaData.getString("SERVER_URL");
            URLUtil.WS_PILEINFO_URL = appInfo.metaData.getString("WEBSOCKET_URL");
            URLUtil.ENDPOINT = appInfo.metaData.getString("ENDPOINT");
            URLUtil.OSS_ACCESSKEYID = appInfo.metaData.getString("OSS_ACCESSKEYID");
            URLUtil.OSS_ACCESSKEYSECRET = appInfo.metaData.getString("OSS_ACCESSKEYSECRET");
            URLUtil.UPLOAD_TARGET = appInfo.metaData.getString("UPLOAD_TARGET");
            URLUtil.OSS_BUCKETNAME = appInfo.metaData.getString("OSS_BUCKETNAME");
            URLUtil.APP_NAME = appInfo.metaData.getString("APP_NAME");
            URLUtil.UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
            URLUtil.UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
            URLUtil.WX_ID = appInfo.metaData.getString("WX_ID");
            URLUtil.WX_SECRET = appInfo.metaData.getString("WX_SECRET");
            URLUtil.SW_KEY = appInfo.metaData.getString("SW_KEY");
            URLUtil.SW_SECRET = appInfo.metaData.getString("SW_SECRET");
            URLUtil.SW_URL = appInfo.metaData.getString("SW_URL");
            URLUtil.QQ_ID = appInfo.metaData.getString("QQ_ID");
            URLUtil.QQ_APPID = appInfo.metaData.getString("qq_appid");
            URLUtil.QQ_KEY = appInfo.metaData.getString("QQ_KEY");
            URLUtil.DOWNLOAD_URL = appInfo.metaData.getString("DOWNLOAD_URL");
            URLUtil.ORG_ID = appInfo.metaData.getString("ORG_ID");
            TTApplication.getInstance().setDEBUG(appInfo.metaData.getBoolean("APP_DEBUG"));
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
    }

    /**
     * Applies a config over the manifest defaults. Repeated calls with the same config give the
     * same values, because each call starts from the manifest.
     */
    public static void initConfigParam(ConfigInfo config) {
        try {
            // Resets from the manifest first because buildUrl below takes the current URLUtil
            // value as its base. Without this reset, a second call would start from URLs that were
            // already overridden.
            initParam();
            ApplicationInfo appInfo = TTApplication.getInstance().getPackageManager().getApplicationInfo(TTApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);

            URLUtil.CONF_SERVER = appInfo.metaData.getString("CONF_SERVER");
            URLUtil.SHARE_URL = appInfo.metaData.getString("SHARE_URL");
            URLUtil.HTML_SERVER = appInfo.metaData.getString("HTML_URL");
            URLUtil.SERVER = appInfo.metaData.getString("SERVER_URL");
            URLUtil.WS_PILEINFO_URL = appInfo.metaData.getString("WEBSOCKET_URL");
            URLUtil.UPLOAD_TARGET = appInfo.metaData.getString("UPLOAD_TARGET");
            URLUtil.OSS_BUCKETNAME = appInfo.metaData.getString("OSS_BUCKETNAME");

            // A null config leaves the manifest values unchanged, which is the same result as
            // initParam.
            if (config != null) {
                // buildUrl rebuilds each URL from its manifest value and the config's IP and port
                // for that service.
                URLUtil.SHARE_URL = UriUtils.buildUrl(URLUtil.SHARE_URL, config.getShareIP(), config.getSharePort());
                URLUtil.HTML_SERVER = UriUtils.buildUrl(URLUtil.HTML_SERVER, config.getAgreementIP(), config.getAgreementPort());
                URLUtil.SERVER = UriUtils.buildUrl(URLUtil.SERVER, config.getServiceIP(), config.getServicePort());
                URLUtil.WS_PILEINFO_URL = UriUtils.buildUrl(URLUtil.WS_PILEINFO_URL, config.getWebsocketIP(), config.getWebsocketPort());
                // Must run before OSS_BUCKETNAME changes, because the old bucket name is the text
                // being replaced. With bucket a and config bucket b, a path containing a becomes
                // one containing b.
                URLUtil.UPLOAD_TARGET = URLUtil.UPLOAD_TARGET.replace(URLUtil.OSS_BUCKETNAME, config.getOssBucket());
                URLUtil.OSS_BUCKETNAME = config.getOssBucket();
            }
            // These fields have no config override.
            TTApplication.getInstance().setDEBUG(appInfo.metaData.getBoolean("APP_DEBUG"));
            URLUtil.APP_NAME = appInfo.metaData.getString("APP_NAME");
            URLUtil.ENDPOINT = appInfo.metaData.getString("ENDPOINT");
            URLUtil.OSS_ACCESSKEYID = appInfo.metaData.getString("OSS_ACCESSKEYID");
            URLUtil.OSS_ACCESSKEYSECRET = appInfo.metaData.getString("OSS_ACCESSKEYSECRET");
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
    }

    /**
     * 清除配置信息
     *
     * @param ctx Context
     **/
    public static void clearConfigurationInfo(Context ctx) {
        // Removes all entries of the config_info file, not only data.
        SharedPreferences preferences = ctx.getSharedPreferences("config_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
}
