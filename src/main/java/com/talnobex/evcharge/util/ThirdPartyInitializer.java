/*
 * Configures the Umeng analytics and sharing SDKs from the keys held in AppUrlManager's static
 * fields. The values are read when initThirdPartySdks runs, so they must be set before that call.
 * It also turns off Umeng's uncaught-exception capture, turns on multi-process event counting and
 * switches page tracking to manual collection.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.talnobex.evcharge.TTApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 初始化三方应用调用
 *
 * 
 *
 */
public class ThirdPartyInitializer {

    /**
     * The same file provider authority is given to all three share platforms, so each one builds
     * file URIs through one provider.
     */
    private String fileProviderAuthority = "com.talnobex.evcharge.fileprovider";
    private static final String appClassName = TTApplication.class.getName();


    public void initThirdPartySdks(Context context) {

        // 授权
        UMConfigure.init(context, AppUrlManager.umengAppKey, AppUrlManager.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, "");

        PlatformConfig.setWeixin(AppUrlManager.weixinAppId, AppUrlManager.weixinAppSecret);

        PlatformConfig.setWXFileProvider(fileProviderAuthority);

        PlatformConfig.setSinaWeibo(AppUrlManager.weiboAppKey, AppUrlManager.weiboAppSecret, AppUrlManager.weiboCallbackUrl);
        PlatformConfig.setSinaFileProvider(fileProviderAuthority);

        PlatformConfig.setQQZone(AppUrlManager.qqAppId, AppUrlManager.qqAppKey);
        PlatformConfig.setQQFileProvider(fileProviderAuthority);

        // 友盟统计
        // 禁止友盟自动捕获异常
        MobclickAgent.setCatchUncaughtExceptions(false);

        // 多进程统计
        UMConfigure.setProcessEvent(true);
        // 手动采集页面访问数据
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

    }
}
