/*
 * Holds app-wide state in public fields reached through the static mELinkApplication, which
 * onCreate sets. onCreate records the display density and starts JPush. It then picks an image
 * folder under the external cache directory, or under the internal one when that is unavailable,
 * and initializes the ImageLoader singleton that CameraHelper uses. myActivityList is a static
 * registry of activities; clearActivity finishes and empties it, and logout, onLowMemory and
 * onTerminate all go through it. The fields are plain mutable values with no synchronization.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * Global application class
 */
public class ELinkApplication extends LitePalApplication {
    // 全局应用实例
    public static ELinkApplication mELinkApplication = null;

    /**
     * Holds 160.0 only until onCreate replaces it with the display's scale factor, e.g. 2.0 on a
     * 320 dpi screen.
     */
    public static float mDensity = 160.0f; // 密度

    // activity 列表
    public static List<Activity> myActivityList = new ArrayList<Activity>();
    /** 当前城市 */
    public String city = "";
    /** 当前详细地址 */
    public String address = "";
    /** 当前纬度 */
    public String latitude = "";
    /** 当前经度 */
    public String longitude = "";
    /** 当前开始时间 */
    public String startTime = "";
    /** 当前用时 */
    public int duration = 0;

    /** 上次选中的城市 */
    public String lastCity = "";
    /** 上次选中的城市id*/
    public String lastCityId = "";
    /* 当前的城市 */
    public String currentCity="";
    /* 当前的城市id*/
    public String currentCityId="";
    /* 当前的详细地址 */
    public String currentAddress="";

    /** 当前登录用户id */
    public String userId = "";
    /** 当前登录用户手机号 */
    public String phoneNumber;
    /** 余额 */
    public BigDecimal balance;
    /** 车型 */
    public String vehicleStyle;
    /** 头像 */
    public String headImage;

    /**
     * Folder path ending with a separator, set in onCreate; CameraHelper.captureImage writes
     * photos into it.
     */
    public String imagePath;

    /** 任务ID */
    public int taskId;
    public Bitmap photo;
    /** 当前定位信息 */
    public AMapLocation currentLocation;
    public PoiItem poiItem;
    public int status = -1;
    public String statusName = "";

    /** 积分 */
    public int integral;

    // 自定义变量信息（用于页面间数据传递）
    public ArrayList<ChargingGroupItem> chargingGroupItems = new ArrayList<ChargingGroupItem>();
    public ArrayList<ChargingGroupItem> destinationChargingGroupItems = new ArrayList<ChargingGroupItem>();
    public ArrayList<PoiItem> historyList = new ArrayList<PoiItem>();

    @Override
    public void onCreate() {

        super.onCreate();
        // Stays null until this runs, so static access through it before application creation
        // finds null.
        mELinkApplication = this;
        mDensity = getResources().getDisplayMetrics().density;
        JPushInterface.setDebugMode(true); 	// 开启日志
        JPushInterface.init(this);     		// 初始化 JPush
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback
        // to the internal cache.
        File baseCacheDir = getApplicationContext().getExternalCacheDir();
        if (baseCacheDir == null) {
            baseCacheDir = getApplicationContext().getCacheDir();
        }
        // A cache directory /x/cache gives /x/cache/elian/.
        imagePath = baseCacheDir.getPath() + File.separator + "elian" + File.separator;
        Log.d("onCreate", imagePath);
        // The loader singleton must be initialized before CameraHelper calls
        // ImageLoader.getInstance().displayImage.
        initImageLoader(getApplicationContext());
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        clearActivity();
        System.gc();
        // After all registered activities are finished, the process is ended outright.
        System.exit(0);
    }

    /**
     * 退出应用
     */
    public void logout() {
        clearActivity();
    }

    /**
     * 清除所有activity
     */
    public void clearActivity()
    {
        // Finishes every non-null entry, then empties the list so finished activities are no
        // longer referenced from it.
        for (int i = 0; i < myActivityList.size(); i++)
        {
            if (myActivityList.get(i) != null)
            {
                myActivityList.get(i).finish();
            }
        }
        myActivityList.clear();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        logout();
    }


    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // NORM_PRIORITY - 2 is 3, below the normal 5, so loader threads yield to the UI thread.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size per image in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // No explicit diskCache: the loader then keeps its own size-limited cache in its own folder.
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        // 缓存到磁盘的每一张图片的最大宽高
        config.diskCacheExtraOptions(480, 800, null);
        // LIFO loads the most recently requested image first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }
}
