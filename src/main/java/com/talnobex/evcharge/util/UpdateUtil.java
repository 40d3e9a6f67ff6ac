/*
 * Checks the app version reported by the server against the installed one, decides whether to
 * prompt, and on confirmation downloads the APK to external storage and opens the system
 * installer. initVersionInfo must run first to record the installed version and the isFromAbout
 * and isTime flags, and progressUpdateData then reads the response, updates a stored VersionBean
 * that counts how often an optional prompt was cancelled, and builds the dialog through
 * showNewVersionDialog and showDelDialog. The public button handlers share versionDialog,
 * versionCode, downloadUrl and isForceUpdate with that step. progressOkBtn must create
 * mProgressDialog before downApkFile uses it, and the download runs on RxJava threads and returns
 * to the thread that created this object through myHandler for installation.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.VersionBean;
import com.talnobex.evcharge.exception.ErrorException;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.RetrofitDownload;
import com.talnobex.evcharge.network.event.VersionEvent;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.VersionInfo;
import com.talnobex.evcharge.ue.ui.view.PromptDialog;
import com.talnobex.evcharge.ue.ui.view.dialog.NewVersionDialog;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 描述：版本更新
 */
public class UpdateUtil {
    private final static String TAG = UpdateUtil.class.getSimpleName();
    /**
     * APK address taken from the server response in progressUpdateData and read by progressOkBtn
     * to start the download.
     */
    private String downloadUrl;
    private int versionCode;
    private String versionName;
    private String currentVersionName;
    private int currentVersionCode;
    /**
     * True when the server's aosUpdate flag equals 1; it makes the dialog non-cancellable, exempts
     * the prompt from the skip rules and makes the cancel button finish the activity.
     */
    private boolean isForceUpdate = false;
    private ProgressDialog mProgressDialog;
    private String code; //存储本地的版本号
    private NewVersionDialog versionDialog = null; //新版本dialog
    private boolean isFromAbout = false; //是否是点击版本更新
    private boolean isTime = false; //是否延迟启动新版本提示
    private PromptDialog promptDialog;
    /**
     * Created when this object is built, so its Runnables run on that thread's Looper; download
     * callbacks use it to reach that thread for toasts and the installer.
     */
    private Handler myHandler = new Handler();
    /**
     * Server release notes; when empty or null the response message is shown instead.
     */
    private String  mUpdateContent;


    /**
     * 描述：初始化版本更新信息
     *
     * @param paramContext
     */

    public void initVersionInfo(Context paramContext, boolean isFromAbout, boolean isTime) {
        // If the package lookup fails, currentVersionName stays null and currentVersionCode stays
        // 0, so any server versionCode above 0 is treated as newer.
        PackageManager localPackageManager = paramContext.getPackageManager(); // 包管理器
        try {
            PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 0);
            this.currentVersionName = localPackageInfo.versionName;
            this.currentVersionCode = localPackageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        this.isFromAbout = isFromAbout;
        this.isTime = isTime;
    }

    /**
     * 描述：处理版本信息，与当前版本比较后决定是否弹出新版本对话框。
     *
     * @param activity
     */

    public void progressUpdateData(Context activity, VersionInfoResp data, boolean isTagActApkUpdate, int dialogWidth , View.OnClickListener onYesClick, View.OnClickListener onNoClick) {

        // Version code string stored by progressNextBtn under the same preferences file and key,
        // meaning the user chose to skip that version.
        code = SharePreferencesUtil.getSharedPrefData(activity, "welcomeSharePreferences", "versionCode");
        VersionInfo info = data.getData().getInfo();
        downloadUrl = info.getAosUrl();
        LogUtils.e(TAG, "downloadUrl===" + downloadUrl);
        versionName = info.getAosVersion();
        versionCode = Util.nullToInteger(info.getAosCode());

        // Any aosUpdate value other than 1 makes the update optional.
        isForceUpdate = (info.getAosUpdate() == 1);
        mUpdateContent = info.getAosContent();

        LogUtils.d(TAG, "app version::" + versionName + " code:" + versionCode + " ccode:" + currentVersionCode);

        // A single stored row tracks the latest server version seen and how many times its
        // optional prompt was cancelled.
        VersionBean versionBean = VersionBean.first(VersionBean.class);

        //缓存每次有新版本提示，到max时不再提示,除非强制升级
        if (versionBean == null) {
            // On first use the row starts at the server's version with a count of 0, so the
            // comparison below does not reset it again.
            versionBean = new VersionBean();
            versionBean.setCode(versionCode);
            versionBean.setVersion(versionName);
            versionBean.setCount(0);
            versionBean.save();
        }

        // A newer server version replaces the stored one and resets the cancel count; stored code
        // 12 with server code 13 becomes code 13, count 0.
        if (versionCode > versionBean.getCode()) {
            versionBean.setVersion(versionName);
            versionBean.setCode(versionCode);
            versionBean.setCount(0);
            versionBean.save();
        }

        //能够升级和当前版本比较
        if (versionCode > currentVersionCode) {
            // Records application-wide that an update is available, whether or not a dialog is
            // shown.
            TTApplication.getInstance().setUpdateVer(true);
            String.valueOf(versionCode).equals(code);
            // An optional prompt not opened from About is skipped when the stored code differs
            // from the server's (stored 14, server 13) or after 999 cancels; the VersionEvent lets
            // listeners continue as if the dialog had closed.
            if (!isForceUpdate && !isFromAbout && (versionCode != versionBean.getCode() || versionBean.getCount() >= 999)) {
                EventBusManager.getInstance().post(new VersionEvent());
                return;
            }

            // Forced updates and About requests show the dialog even if the user skipped this
            // version before.
            if (isForceUpdate || isFromAbout) {
                if (mUpdateContent != null && !mUpdateContent.equals("") ) {
                    showNewVersionDialog(activity, data.getData().getInfo().getAosVersion(), data.getData().getInfo().getAosUpdate(), mUpdateContent, dialogWidth, onYesClick, onNoClick);
                }else{
                    showNewVersionDialog(activity, data.getData().getInfo().getAosVersion(), data.getData().getInfo().getAosUpdate(), data.getMessage(), dialogWidth, onYesClick, onNoClick);
                }
            }
            // Shows the dialog unless this exact code was skipped; after the call above this is a
            // no-op, because showDelDialog builds nothing while versionDialog is already set.
            if (!String.valueOf(versionCode).equals(code)) {
                if (mUpdateContent != null && !mUpdateContent.equals("") ) {
                    showNewVersionDialog(activity, data.getData().getInfo().getAosVersion(), data.getData().getInfo().getAosUpdate(), mUpdateContent, dialogWidth, onYesClick, onNoClick);
                }else{
                    showNewVersionDialog(activity, data.getData().getInfo().getAosVersion(), data.getData().getInfo().getAosUpdate(), data.getMessage(), dialogWidth, onYesClick, onNoClick);
                }
            }

        } else {
            // The caller's flag picks between a "latest version" toast and a VersionEvent for
            // listeners.
            if (isTagActApkUpdate) {
                ToastUtil.show(R.string.is_new_version_text);
            } else {
                EventBusManager.getInstance().post(new VersionEvent());
            }

            // Once the installed version is current, the cancel count starts over for the next
            // release.
            versionBean.setCount(0);
            versionBean.save();
        }

    }

    /**
     * 描述：显示新版本对话框
     *
     */
    private void showNewVersionDialog(Context activity, String data, int isUpdate, String content, int dialogWidth,  View.OnClickListener onYesClick, View.OnClickListener onNoClick) {
        // Only an exact empty string falls back to the default message resource; other content is
        // passed through unchanged.
        String updateMsg = "";
        if ("".equals(content)) {
            updateMsg = activity.getString(R.string.new_version_msg);
        } else {
            updateMsg = content;
        }
        showDelDialog(activity, data, activity.getString(R.string.new_version_title_msg), isUpdate, updateMsg,  dialogWidth, onYesClick, onNoClick);

    }

    /**
     * 描述：下载APK文件
     *
     * @param apkUrl
     */
    private void downApkFile(final Activity activity, final String apkUrl) {
        // Requires mProgressDialog to have been created by progressOkBtn; otherwise this line
        // throws.
        mProgressDialog.show();

        try {
            URL url = new URL(apkUrl);

            String baseUrl = url.getProtocol() + "://" + url.getHost();
            if (url.getPort() != -1) {
                baseUrl = baseUrl + ":" + String.valueOf(url.getPort());
            }
            RetrofitDownload apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitDownload.class);

            if (apkUrl == null || apkUrl.equals("")) {
                throw new ErrorException();
            }

            // The response is consumed on a new thread, so file writing in onNext stays off the
            // main thread.
            apiService.downloadRetrofit(apkUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new DisposableObserver<ResponseBody>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDownloadFail();
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // The file name joins the package name and server version, for example
                            // "com.example.app_2.1.0.apk"; updateAPK rebuilds the same path from
                            // it.
                            String version = activity.getPackageName() + "_" + versionName + ".apk";
                            // OkHttp reports -1 when the server sends no length.
                            long apkLength = responseBody.contentLength();

                            InputStream inputStream = responseBody.byteStream();
                            FileOutputStream fos = null;
                            try {
                                mProgressDialog.setMax((int) apkLength);
                                // Total size in megabytes for the label; 15728640 bytes gives
                                // 15.00.
                                float maxM = apkLength / 1024f / 1024f;
                                int total = 0;
                                if (inputStream != null) {
                                    File file = new File(Environment.getExternalStorageDirectory(),
                                            version);
                                    // FileOutputStream truncates an existing file, so an older
                                    // download with the same name is overwritten.
                                    if (!file.exists()) {
                                        file.createNewFile();
                                    }

                                    fos = new FileOutputStream(file);

                                    byte[] bytes = new byte[1024];
                                    int currentLen = 0; //当前读取长度
                                    // Copies in 1 KB chunks and updates the bar after each one,
                                    // with a label such as "3.50M/15.00M".
                                    while ((currentLen = inputStream.read(bytes)) != -1) {
                                        fos.write(bytes, 0, currentLen);
                                        total += currentLen;
                                        mProgressDialog.setProgress(total);
                                        mProgressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", (total / 1024f / 1024f), maxM));
                                    }
                                }

                                if (fos != null) {
                                    fos.flush();
                                    fos.close();
                                    inputStream.close();
                                }

                                // Starts the install only if at least one byte was written.
                                if (total > 0) {
                                    downAPK(activity, version);
                                }
                            } catch (Exception e) {
                                progressDownloadFail();
                                e.printStackTrace();
                            } finally {
                                // The stream may already be closed above; closing a
                                // FileOutputStream again has no effect, and failures here are
                                // ignored.
                                try {
                                    if (fos != null) {
                                        fos.close();
                                    }
                                } catch (Exception ignored) {
                                }
                                // Closing the body releases the HTTP connection whether the copy
                                // succeeded or not.
                                responseBody.close();
                            }
                        }

                    });

        } catch (Exception e) {
            // Catches a malformed URL, an empty address and any failure while building the
            // Retrofit service.
            progressDownloadFail();
        }

    }

    /**
     * Dismissing fires the listener set in progressOkBtn, which posts a VersionEvent; the toast
     * goes through myHandler because callers run on background threads.
     */
    private void progressDownloadFail() {
        mProgressDialog.dismiss();
        myHandler.post(new Runnable() {
            public void run() {
                ToastUtil.show(R.string.download_fail_text);
            }
        });
    }

    /**
     * @param activity
     * @param paramString void
     */

    private void downAPK(final Activity activity, final String paramString) {
        // Runs on myHandler's thread; cancel also dismisses, so the VersionEvent from
        // progressOkBtn is posted before the installer starts.
        myHandler.post(new Runnable() {
            public void run() {
                mProgressDialog.cancel();
                updateAPK(activity, paramString);

            }
        });

    }

    /**
     * 描述：更新APK文件
     *
     * @param activity
     * @param apkFileName void
     */
    private void updateAPK(Activity activity, String apkFileName) {
        Intent localIntent;
        if (Build.VERSION.SDK_INT > 23) {
            localIntent = new Intent(Intent.ACTION_VIEW);
            File file = new File(Environment.getExternalStorageDirectory(),
                    apkFileName);
            Uri imageUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            localIntent.setDataAndType(imageUri, "application/vnd.android.package-archive");

        } else {
            localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    apkFileName)), "application/vnd.android.package-archive");
        }
        // An installer launch counts as a fresh start for the cancel counter.
        VersionBean versionBean = VersionBean.first(VersionBean.class);
        if (versionBean != null) {
            versionBean.setCount(0);
            versionBean.save();
        }
        // The calling activity is finished once the installer is launched.
        activity.startActivity(localIntent);
        activity.finish();
    }

    /**
     * 描述：显示升级对话框
     *
     * @param info void
     */
    private void showDelDialog(final Context context, String versionMax, String title, int isUpdate, String info, int dialogWidth, final View.OnClickListener onYesClick, final View.OnClickListener onNoClick) {
        // A dialog is built only when none is held; the button handlers set versionDialog to null,
        // which allows the next one.
        if (versionDialog == null) {
            versionDialog = new NewVersionDialog(context, isUpdate);
            // Converts literal backslash-n pairs in the server text into real line breaks.
            info = info.replace("\\n", "\n");

            versionDialog.initDialog(info, versionMax, onYesClick, onNoClick);

             /* 获取Window的LayoutParams */
            Window window = versionDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The width comes from the caller, in pixels.
            params.width = dialogWidth;
            window.setAttributes(params);
            if (isForceUpdate) {
                versionDialog.setCanceledOnTouchOutside(false);
                versionDialog.setCancelable(false);
            }

            // A transparent window background lets the dialog layout draw its own shape.
            versionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // With isTime set, showing waits two seconds on the calling thread's Looper.
            if(isTime){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        versionDialog.show();
                    }
                }, 2 * 1000);
            }else{
                versionDialog.show();
            }
        }
    }

    public PromptDialog getPromptDialog() {
        return promptDialog;
    }

    /**
     * 描述：确定按钮处理事件
     *
     * @param context
     */
    public void progressOkBtn(final Activity context) {
        // versionDialog is cleared right after isFileCanUse returns, so the callback uses this
        // local copy, whenever it runs.
        final NewVersionDialog dialogToDismiss = versionDialog;
        AuthUtil.isFileCanUse(context, new CallBack() {
            @Override
            public void doCallBack(boolean result) {
                // When result is false, the prompt is only dismissed; the same happens if
                // downloadUrl is empty, and then no VersionEvent is posted.
                if (result) {
                    if (downloadUrl != null && !downloadUrl.equals("")) {
                        mProgressDialog = new ProgressDialog(context);
                        mProgressDialog.setTitle(R.string.download_msg);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.progressbar);
                        mProgressDialog.setProgressDrawable(drawable);
                        mProgressDialog.setCanceledOnTouchOutside(false);//设置点击对话框外部不可取消
                        mProgressDialog.setCancelable(false);//设置对话框不可取消
                        // The listener reports completion to VersionEvent subscribers whenever the
                        // progress dialog closes, on success or failure.
                        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EventBusManager.getInstance().post(new VersionEvent());
                            }
                        });
                        downApkFile(context, downloadUrl);
                    }

                    dialogToDismiss.dismiss();
                } else {
                    dialogToDismiss.dismiss();
                }
            }

        });
        versionDialog = null;
    }

    /**
     * 描述：下一步按钮处理事件
     *
     * @param context void
     */
    public void progressNextBtn(Activity context) {
        //保存用户点击的每版本信息，避免一直弹出来给用户造成烦恼
        SharePreferencesUtil.saveSharedPrefData(context, "welcomeSharePreferences", "versionCode", String.valueOf(versionCode));
        // Storing the code makes the check in progressUpdateData skip this version later unless it
        // is forced or opened from About; a dialog must be showing, or this call throws.
        versionDialog.dismiss();
        versionDialog = null;
        EventBusManager.getInstance().post(new VersionEvent());
    }

    /**
     * 描述：取消按钮处理事件
     *
     * @param activity void
     */
    public void progressCancelBtn(Activity activity) {

        // Only optional prompts not opened from About add to the count; at 999 progressUpdateData
        // stops prompting for that version.
        VersionBean versionBean = VersionBean.first(VersionBean.class);
        if (versionBean != null && !isForceUpdate && !isFromAbout) {
            versionBean.setCount(versionBean.getCount() + 1);
            versionBean.save();
        }
        versionDialog.dismiss();
        versionDialog = null;

        // Cancelling a forced update closes the activity instead of letting the flow continue.
        if (isForceUpdate) {
            activity.finish();
        } else {
            EventBusManager.getInstance().post(new VersionEvent());

        }
    }

}
