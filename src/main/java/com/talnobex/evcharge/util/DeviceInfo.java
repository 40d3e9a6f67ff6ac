/*
 * Static getters for values a login reports: the current time as yyyy-MM-dd HH:mm:ss, the host IP
 * from Util, the app's versionName, and the build's brand, model and SDK level as text.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What a login reports about the phone.
 */
public class DeviceInfo {

    public static String getLoginDate() {
        // The time is in the device's default time zone; Locale.CHINA only fixes how the digits
        // are formatted.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getIpAddress() {
        return Util.getHostIp();
    }

    /** "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
