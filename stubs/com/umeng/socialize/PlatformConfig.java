// Stand-in for the Umeng share platform keys: keeps what it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {
    private static final Map<String, String> CONFIG = new HashMap<>();

    private PlatformConfig() {
    }

    /**
     * Only the id is kept; the Umeng SDK keeps the secret too.
     */
    public static void setWeixin(String appId, String appSecret) {
        CONFIG.put("weixin", appId);
    }

    /**
     * The secret and the redirect URL are dropped.
     */
    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIG.put("sina", appKey);
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIG.put("qq", appId);
    }

    public static void setWXFileProvider(String authority) {
        CONFIG.put("weixin.provider", authority);
    }

    public static void setSinaFileProvider(String authority) {
        CONFIG.put("sina.provider", authority);
    }

    public static void setQQFileProvider(String authority) {
        CONFIG.put("qq.provider", authority);
    }

    public static String get(String key) {
        return CONFIG.get(key);
    }
}
