/*
 * Keeps the app's server URLs and SDK keys in public mutable static fields. It also syncs
 * server-provided image records with local storage. saveUrlSettings can persist a newer server
 * setting into its stored record, then always copies that record into the static URL fields
 * through applyUrlSettings. syncImageUrlDetails merges the server image list into the SugarRecord
 * rows, then starts one DownloadService request for each row whose file needs fetching.
 * createImageUri is separate from this flow: it makes an empty JPEG file in the public DCIM folder
 * for a capture to write into.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.database.entity.AppUrlSettingInfo;
import com.talnobex.evcharge.network.response.entity.AppUrlDetail;
import com.talnobex.evcharge.network.response.entity.AppUrlSetting;
import com.talnobex.evcharge.server.DownloadService;
import com.orm.SugarRecord;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUrlManager {

    public static String defaultApiUrl = "http://203.0.113.10:18089/evcharge-as2.0/api/";

    /**
     * Each static from here down to picBaseUrl, plus bucketName, websocketUrl and violationUrl,
     * holds a built-in default until applyUrlSettings overwrites it; the fields have no
     * synchronization.
     */
    public static String shareUrl = "https://share1.charging-app.example/evcharge_share/";
    public static String staticUrl = "https://static.charging-app.example/mobile_2/";
    public static String apiUrl = "https://prepd1.charging-app.example/evcharge-as2.0/api/";
    public static String ossEndpoint = "https://oss-cn-shenzhen.aliyuncs.com";

    public static String imageBaseUrlDefault = "";

    public static String extraUrl = "";

    public static String picBaseUrl = "https://app-media.oss.example/";

    public static String bucketName = "app-media";

    public static String reservedUrl1 = "";
    public static String websocketUrl = "";
    public static String violationUrl = "https://banli.cx580.com/QuickQuery/Default.aspx?userType=YOUR_USER_TYPE";

    /**
     * ThirdPartyInitializer reads these keys, secrets and the callback URL when it configures
     * analytics and sharing, so they must be set before that call.
     */
    public static String umengAppKey = "";
    public static String umengChannel = "Umeng";
    public static String weixinAppId = "";
    public static String weixinAppSecret = "";
    public static String weiboAppKey = "";
    public static String weiboAppSecret = "";
    public static String weiboCallbackUrl = "http://sns.whalecloud.com";
    public static String qqAppId = "";
    public static String reservedUrl2 = "";
    public static String qqAppKey = "";
    public static String reservedUrl3 = "";

    public static String apkDownloadUrl = "https://www.charging-app.example/mobile/android/app.apk";

    /**
     * Null or empty lists start nothing; otherwise each qualifying record is passed whole to
     * DownloadService under the extra key "appUrlDetail".
     */
    private static void startImageDownloads(Context context, List<AppUrlDetailInfo> oUrlDetails) {
        if (oUrlDetails != null && oUrlDetails.size() > 0) {
            for (AppUrlDetailInfo appUrlDetail : oUrlDetails) {
                // A download starts when the record is not flagged new, or when its local file is
                // missing. syncImageUrlDetails sets the flag to false on every row it saves, so
                // those rows are always fetched again.
                if (!appUrlDetail.isNew() || !new File(appUrlDetail.getImgSDUrl()).exists()) {// 新获取到的图片不一定重新下载
                    Intent intent = new Intent(context, DownloadService.class);
                    intent.putExtra("appUrlDetail", appUrlDetail);
                    context.startService(intent);
                }
            }
        }
    }

    /**
     * Matches on image name with equals, so each stored row must have a non-null name. When
     * nothing matches, it returns a fresh unsaved record, so the caller never gets null and its
     * later save() inserts a new row.
     */
    private static AppUrlDetailInfo findExistingDetail(AppUrlDetail appUrlDetail, List<AppUrlDetailInfo> oUrlDetails) {
        for (AppUrlDetailInfo appUrlDetail1 : oUrlDetails) {
            if (appUrlDetail1.getImgName().equals(appUrlDetail.getImgName())) {
                return appUrlDetail1;
            }
        }

        return new AppUrlDetailInfo();
    }

    /**
     * The file name is the current time to the second (14 digits) plus ".jpg". Two calls within
     * the same second produce the same name, and the second call deletes the first call's file.
     */
    public static Uri createImageUri(Context context) {
        String outputImagePath = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        File savedir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File outputImage = new File(savedir, outputImagePath + ".jpg");
        try {
            // Deleting and recreating leaves an empty file at the path. An IOException is only
            // printed, and the Uri is returned even when the file could not be created.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e("getImagePickUri", "outputImage::::" + outputImage.getAbsolutePath());

        return Uri.fromFile(outputImage);
    }

    /**
     * Every value is trimmed before use. The six URL fields are assigned before the bucket and
     * endpoint are parsed, so a parse failure still leaves the new URLs in place.
     */
    private static void applyUrlSettings(AppUrlSettingInfo urlInfo) {
        shareUrl = urlInfo.getShareURL().trim();
        staticUrl = urlInfo.getStaticUrl().trim();
        apiUrl = urlInfo.getApiUrl().trim();
        websocketUrl = urlInfo.getWsPileUrl().trim();
        violationUrl = urlInfo.getViolationUrl().trim();
        picBaseUrl = urlInfo.getPicUrl().trim();

        try {
            bucketName = picBaseUrl.substring(picBaseUrl.indexOf("//") + 2, picBaseUrl.indexOf("."));
            ossEndpoint = picBaseUrl.substring(picBaseUrl.indexOf(".") + 1, picBaseUrl.lastIndexOf("/"));
        } catch (Exception e) {
            // 图片地址格式不符时保留原值
        }
    }

    /**
     * When isNew is true, the server fields are copied into the stored record, and a new record is
     * created if none was given. Note that domain becomes picUrl and the charge-state push URL
     * becomes the websocket URL.
     */
    public static void saveUrlSettings(boolean isNew, AppUrlSetting nUrlInfo, AppUrlSettingInfo oUrlInfo) {
        if (isNew) {
            if (oUrlInfo == null) {
                oUrlInfo = new AppUrlSettingInfo();
            }
            oUrlInfo.setShareURL(nUrlInfo.getShareApplicationUrl());
            oUrlInfo.setWsPileUrl(nUrlInfo.getChargeStatePushUrl());
            oUrlInfo.setViolationUrl(nUrlInfo.getTrafficViolationUrl());
            oUrlInfo.setApiUrl(nUrlInfo.getApiUrl());
            oUrlInfo.setPicUrl(nUrlInfo.getDomain());
            oUrlInfo.setStaticUrl(nUrlInfo.getPublicUrl());
            oUrlInfo.setVersion(nUrlInfo.getVersion());
            oUrlInfo.setStatus(nUrlInfo.getStatus());
            oUrlInfo.update();
        }

        // This runs whether or not isNew is set, so with isNew false the caller must pass a
        // non-null stored record.
        applyUrlSettings(oUrlInfo);
    }

    /**
     * Loads all stored rows first. Merging happens only when the server list is non-null and isNew
     * is true, but the download pass at the end runs in every case.
     */
    public static void syncImageUrlDetails(Context context, boolean isNew, List<AppUrlDetail> nUrlDetail) {
        List<AppUrlDetailInfo> oUrlDetails = SugarRecord.listAll(AppUrlDetailInfo.class);
        DebugLog.logInfo("", "progressApiUrlPic isNew :" + isNew);
        if (nUrlDetail != null) {
        	if (isNew) {
                // Before the merge, each image file already present on disk for the app's
                // in-memory list is renamed to its old-image path. That record is then flagged to
                // show the old copy, which frees the regular path for the new download.
                List<AppUrlDetailInfo> bannerlist = TTApplication.getInstance().getAppUrlDetailList();
                if (bannerlist != null && bannerlist.size() > 0) {
                	for (AppUrlDetailInfo detailInfo : bannerlist) {
                        File oldfile = new File(detailInfo.getImgSDUrl());
                        if (oldfile.exists()) {
                            String newFile = ViewUtils.getOldImagePath(context, detailInfo.getImgName());
                            oldfile.renameTo(new File(newFile));
                            detailInfo.setShowOld(true);
                        }
                    }
				}
                if (oUrlDetails == null) {
                    oUrlDetails = new ArrayList<AppUrlDetailInfo>();
                }

                for (AppUrlDetail appUrlDetail : nUrlDetail) {

                    // This is an upsert keyed by image name: an existing row is overwritten and
                    // saved again, while an unknown name produces a new row.
                    AppUrlDetailInfo detailInfo = findExistingDetail(appUrlDetail, oUrlDetails);
                    detailInfo.setStatus(appUrlDetail.getStatus());
                    detailInfo.setsId(appUrlDetail.getId());
                    detailInfo.setImgName(appUrlDetail.getImgName());
                    detailInfo.setImgUrl(appUrlDetail.getImgUrl());
                    detailInfo.setOsType(appUrlDetail.getOsType());
                    detailInfo.setSizeType(appUrlDetail.getSizeType());
                    detailInfo.setImgSDUrl(ViewUtils.getImagePath(context, appUrlDetail.getImgName()));

                    detailInfo.setNew(false);
                    detailInfo.save();
                    // Rows matched from the stored list are already in it, so only newly created
                    // rows are appended.
                    if (!oUrlDetails.contains(detailInfo)) oUrlDetails.add(detailInfo);
                }
            }
        }
        // Receives the stored rows plus any rows added above, even when no server list was given.
        startImageDownloads(context, oUrlDetails);

    }

}
