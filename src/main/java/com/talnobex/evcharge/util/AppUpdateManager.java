/*
 * Checks a server version response against the installed build, decides whether to prompt for an
 * update, and downloads the new package and opens the installer for it. init must run first to
 * load the installed versionCode and the caller mode. handleVersionResponse then stores the remote
 * version fields and keeps a single VersionBean row that counts how often the optional prompt was
 * dismissed; it then either shows a VersionDialog or posts a VersionEvent. The dialog's buttons
 * lead to onDialogDismiss, skipVersion or startDownload, which share updateDialog, downloadUrl and
 * the remote fields. startDownload asks for storage permission and streams the file with Retrofit
 * on background threads while a progress dialog shows, then hands off to the installer through the
 * handler.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.VersionBean;
import com.talnobex.evcharge.exception.AppException;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.RetrofitDownload;
import com.talnobex.evcharge.network.event.VersionEvent;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.VersionInfo;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.ue.ui.view.dialog.VersionDialog;
import com.orm.SugarRecord;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * title: 检查应用版本更新帮助类
 */
public class AppUpdateManager {

    private static final String TAG = AppUpdateManager.class.getSimpleName();

    //是否强制更新
    private boolean forceUpdate = false;
    //远端的版本
    private int latestCode;
    /**
     * Remote version name, also used in the downloaded file name, e.g. packageName_2.1.0.apk.
     */
    private String latestVersion;
    //app包文件的下载地址
    private String downloadUrl;
    //app新版本更新内容
    private String updateContent;
    //对话框
    private VersionDialog updateDialog = null;
    //保存到sharedpreferences缓存中的版本号
    private String cachedVersionCode;
    // 程序启动时检查更新还是在“关于”点击检查更新，“关于”点击则检测更新并忽略跳过本地版本
    private boolean fromAbout = false;
    //对话框分离
    private CommonDialog viewHolder;
    /**
     * Created in startDownload only after permission is granted; downloadApk, showDownloadError
     * and installAfterDownload all use it, so they run only after it exists.
     */
    private ProgressDialog progressDialog;

    /**
     * Installed build read by init; it stays 0 if the package lookup fails, which makes any
     * positive remote code look newer.
     */
    private int versionCode;
    private String versionName;
    //延迟显示更新版本对话框
    private boolean showDelayed = false;

    /**
     * Bound to the Looper of the thread that constructs the manager, so runnables posted to it
     * (install, error toast) run there rather than on the download thread.
     */
    private Handler handler = new Handler();

    public AppUpdateManager() {

    }


    public CommonDialog getViewHolder() {
        return viewHolder;
    }


    /**
     * 初始化操作
     */
    public void init(Context context, boolean afout, boolean isTime) {
        // handleVersionResponse compares latestCode with the versionCode read here, so this must
        // be called before it.
        PackageManager manager = context.getPackageManager();
        PackageInfo info;//获取包信息
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // afout true marks a check started from the About screen: the prompt is shown even for
        // optional updates and its dismissals are not counted. isTime delays showing the dialog by
        // 2000 ms.
        fromAbout = afout;
        showDelayed = isTime;
    }

    /**
     * 版本对话框销毁后操作
     */
    public void onDialogDismiss(final Activity activity) {
        // Each dismissal of an optional startup prompt adds one to the stored count;
        // handleVersionResponse stops prompting once the count reaches 999.
        VersionBean bean = SugarRecord.first(VersionBean.class);
        if (bean != null) {
            if (!forceUpdate && !fromAbout) {
                bean.setCount(bean.getCount() + 1);
                bean.save();
            }
        }

        // Assumes a dialog is showing; clearing the field lets showUpdateDialog build a new one on
        // a later check.
        updateDialog.dismiss();
        updateDialog = null;
        // A forced update cannot be declined, so closing its dialog finishes the activity instead
        // of posting VersionEvent.
        if (forceUpdate) {
            activity.finish();
        } else {
            EventBusManager.getInstance().post(new VersionEvent());
        }
    }

    /**
     * 跳过此版本操作
     */
    public void skipVersion(final Activity activity) {
        // Stores the remote code as a string, e.g. "42"; handleVersionResponse reads it back and
        // skips the prompt for that code unless the update is forced or started from About.
        SpUtil.putString(activity, "welcomeSharePreferences", "versionCode", latestCode + "");
        updateDialog.dismiss();
        updateDialog = null;
        EventBusManager.getInstance().post(new VersionEvent());
    }

    /**
     * update下载逻辑控制
     */
    public void startDownload(final Activity activity) {
        // Kept in a local because updateDialog is cleared below before the permission callback may
        // run, so the callback still dismisses the right dialog.
        final VersionDialog dialogToDismiss = updateDialog;
        PermissionHelper.requestStoragePermission(activity, new ResultCallback() {
            @Override
            public void doCallBack(boolean result) {
                if (result) {

                    // With no URL, neither the progress dialog nor the download starts, but the
                    // update dialog is still dismissed below.
                    if (downloadUrl != null && !downloadUrl.equals("")) {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setTitle(R.string.download_msg);
                        // 设置水平进度条
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.progressbar);
                        progressDialog.setProgressDrawable(drawable);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        // Dismissal happens both on the error path and through cancel() after a
                        // successful download, since cancel() dismisses the dialog; either way a
                        // VersionEvent is posted.
                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EventBusManager.getInstance().post(new VersionEvent());
                            }
                        });
                        downloadApk(activity, downloadUrl);
                    }

                    // 关闭对话框
                    dialogToDismiss.dismiss();

                } else {
                    // Without permission nothing is downloaded; a toast is shown and the dialog
                    // closes.
                    ToastUtils.showToast(R.string.open_file_text);
                    dialogToDismiss.dismiss();
                }
            }
        });
        updateDialog = null;
    }


    /**
     * 版本处理方法
     */
    public void handleVersionResponse(final Context context, VersionInfoResp versionInfoResp, boolean isShow, int width, View.OnClickListener updateListener, View.OnClickListener skipListener) {

        // Written by skipVersion; null when no version has been skipped.
        cachedVersionCode = SpUtil.getString(context, "welcomeSharePreferences", "versionCode");
        VersionInfo latest = versionInfoResp.getData().getInfo();

        this.downloadUrl = latest.getAosUrl();
        DebugLog.logError(TAG, "downloadUrl===" + downloadUrl);
        this.latestVersion = latest.getAosVersion();
        this.latestCode = ViewUtils.toInt(latest.getAosCode());
        // Only aosUpdate == 1 forces the update; any other value makes it optional.
        this.forceUpdate = latest.getAosUpdate() == 1;
        this.updateContent = latest.getAosContent();

        DebugLog.logDebug(TAG, "app version::" + latestVersion + " code:" + latestCode + " ccode:" + versionCode);

        // On the first check the row is created from the response with count 0, so it is never
        // null below.
        VersionBean bean = SugarRecord.first(VersionBean.class);
        if (bean == null) {
            VersionBean tmp = new VersionBean();
            tmp.setCode(latestCode);
            tmp.setVersion(latestVersion);
            tmp.setCount(0);
            tmp.save();
            bean = tmp;
        }

        // 远程版本高于记录的版本时，更换版本更新记录
        if (latestCode > bean.getCode()) {
            bean.setVersion(latestVersion);
            bean.setCode(latestCode);
            bean.setCount(0);
            bean.save();
        }

        // 有新版本更新
        if (latestCode > versionCode) {
            // 是否有新版本
            TTApplication.getInstance().setHasNewVersion(true);

            String.valueOf(latestCode).equals(cachedVersionCode);
            // 非强制更新、非“关于”界面，记录的版本不一致或提示次数已达上限时不显示对话框
            if (!forceUpdate && !fromAbout && (latestCode != bean.getCode() || bean.getCount() >= 999)) {
                EventBusManager.getInstance().post(new VersionEvent());
            } else {
                // 强制更新、“关于”界面的更新需显示对话框
                if (forceUpdate || fromAbout) {
                    // 更新日志非空显示日志，否则显示统一内容
                    if (updateContent != null && !updateContent.equals("")) {
                        showUpdateDialogWithMessage(context, versionInfoResp.getData().getInfo().getAosVersion(), versionInfoResp.getData().getInfo().getAosUpdate(), updateContent, width, updateListener, skipListener);
                    } else {
                        // An empty aosContent falls back to the response message, and
                        // showUpdateDialogWithMessage falls back to a default string if that is
                        // empty too.
                        showUpdateDialogWithMessage(context, versionInfoResp.getData().getInfo().getAosVersion(), versionInfoResp.getData().getInfo().getAosUpdate(), versionInfoResp.getMessage(), width, updateListener, skipListener);
                    }
                }

                // 未跳过此版本时，显示对话框
                if (!String.valueOf(latestCode).equals(cachedVersionCode)) {
                    if (updateContent != null && !updateContent.equals("")) {
                        showUpdateDialogWithMessage(context, versionInfoResp.getData().getInfo().getAosVersion(), versionInfoResp.getData().getInfo().getAosUpdate(), updateContent, width, updateListener, skipListener);

                    } else {
                        showUpdateDialogWithMessage(context, versionInfoResp.getData().getInfo().getAosVersion(), versionInfoResp.getData().getInfo().getAosUpdate(), versionInfoResp.getMessage(), width, updateListener, skipListener);
                    }
                }
            }
        } else {
            // With isShow, being up to date is reported by a toast instead of a VersionEvent.
            if (isShow) {
                ToastUtils.showToast(R.string.is_new_version_text);
            } else {
                EventBusManager.getInstance().post(new VersionEvent());
            }
            // 重置提示次数
            bean.setCount(0);
            bean.save();
        }
    }

    /**
     * 下载数据成功后安装
     */
    private void installAfterDownload(final Activity activity, final String newFile) {
        // onNext runs on a background thread, so cancelling the progress dialog and starting the
        // installer are posted to handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                openApkInstaller(activity, newFile);

            }
        });
    }


    /**
     * 下载app包
     */
    private void downloadApk(final Activity activity, String path) {
        progressDialog.show();
        try {
            URL url = new URL(path);
            String baseUrl = url.getProtocol() + "://" + url.getHost();
            //处理端口号
            if (url.getPort() != -1) {
                baseUrl = baseUrl + ":" + String.valueOf(url.getPort());
            }

            Retrofit retrofitDownload = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RetrofitDownload service = retrofitDownload.create(RetrofitDownload.class);
            if (path == null || path.equals("")) {
                throw new AppException();
            }
            // The request runs on the io scheduler and onNext runs on a new thread, so the file
            // copy stays off the main thread.
            service.downloadRetrofit(path)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new io.reactivex.observers.DisposableObserver<okhttp3.ResponseBody>() {
                        @Override
                        public void onNext(okhttp3.ResponseBody responseBody) {
                            // The package is written to a file in the app's external files folder.
                            String name = new File(activity.getApplicationContext().getExternalFilesDir(null),
                                    activity.getPackageName() + "_" + latestVersion + ".apk").getPath();
                            //获取文件的总长度
                            long nLen = responseBody.contentLength();
                            //获取响应的流
                            InputStream is = responseBody.byteStream();
                            FileOutputStream fileOutputStream = null;
                            try {
                                // Progress is counted in bytes, so the maximum is the byte length;
                                // the MB value is only for the label.
                                progressDialog.setMax((int) nLen);
                                float max = (float) nLen / 1024 / 1024;
                                if (is != null) {
                                    File file = new File(name);
                                    if (!file.exists()) {
                                        file.createNewFile();
                                    }
                                    fileOutputStream = new FileOutputStream(file);
                                    // The file is copied in 1 KB chunks. After each chunk the
                                    // label shows, e.g., 1572864 of 5242880 bytes as 1.50M/5.00M.
                                    byte[] b = new byte[1024];
                                    int len = 0;
                                    int total = 0;
                                    while ((len = is.read(b)) != -1) {
                                        fileOutputStream.write(b, 0, len);
                                        total += len;
                                        progressDialog.setProgress(total);
                                        progressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", (float) total / 1024 / 1024, max));
                                    }
                                }
                                if (fileOutputStream != null) {
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    is.close();
                                }
                                // A content length of zero is treated as a failed download, and
                                // the installer is not opened.
                                if (nLen != 0) {
                                    installAfterDownload(activity, name);
                                } else {
                                    showDownloadError(activity);
                                }
                            } catch (Exception e) {
                                showDownloadError(activity);
                                e.printStackTrace();
                            } finally {
                                // Closes the streams again when an exception skipped the close
                                // above; closeQuietly ignores null and any close error.
                                closeQuietly(fileOutputStream);
                                closeQuietly(is);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and HTTP errors from the observable arrive here.
                            showDownloadError(activity);
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building the request, such as from a malformed URL, arrive
            // here.
            showDownloadError(activity);
        }
    }

    private void showDownloadError(final Activity activity) {
        // Dismissing triggers the listener set in startDownload, so a VersionEvent follows the
        // error toast.
        progressDialog.dismiss();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(R.string.download_fail_text);
            }
        });
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * 提示更新版本
     */
    private void showUpdateDialog(Context context, String info, String txt, int btn, String msg, int width, View.OnClickListener updateListener, View.OnClickListener skipListener) {
        // Only one dialog exists at a time; calls made while updateDialog is set do nothing.
        if (updateDialog == null) {
            updateDialog = new VersionDialog(context, btn);
            // Turns the two characters backslash and n in server text into real line breaks.
            msg = msg.replace("\\n", "\n");
            updateDialog.showUpdateInfo(msg, info, updateListener, skipListener);
            Window window = updateDialog.getWindow();//获取窗口对象
            WindowManager.LayoutParams lp = window.getAttributes();//获取属性设置对象
            window.setGravity(Gravity.CENTER);
            // width is applied to the dialog window's layout params, centred on screen.
            lp.width = width;
            window.setAttributes(lp);//设置窗口属性

            // Forced updates cannot be closed by back or outside taps, so only the dialog's own
            // buttons close them.
            if (forceUpdate) {
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setCancelable(false);
            }
            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With showDelayed, the dialog is built now but shown after 2000 ms, on the Looper of
            // the calling thread.
            if (showDelayed) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        updateDialog.show();
                    }
                }, 2000);
            } else {
                updateDialog.show();
            }
        }
    }

    private void showUpdateDialogWithMessage(Context context, String version, int btn, String message, int width, View.OnClickListener updateListener, View.OnClickListener skipListener) {
        // Only an empty string is replaced with the default text; the title argument is always the
        // new-version title string.
        if ("".equals(message)) {
            message = context.getString(R.string.new_version_msg);
        }
        showUpdateDialog(context, version, context.getString(R.string.new_version_title_msg), btn, message, width, updateListener, skipListener);

    }

    /**
     * 安装程序
     */
    private void openApkInstaller(Activity activity, String newFile) {
        Intent intent = null;
        // From API 24, file URIs passed to other apps fail, so a content URI is used. Its
        // authority, packageName plus ".fileprovider", must match a FileProvider declared by the
        // app.
        if (Build.VERSION.SDK_INT > 23) {
            // Android 7.0 及以上通过 FileProvider 共享安装包
            intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(newFile);
            String applicationId = activity.getPackageName() + ".fileprovider";
            Uri contentUri = FileProvider.getUriForFile(activity, applicationId, file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            File file = new File(newFile);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Starting the install resets the dismissal count before the activity finishes.
        VersionBean bean = SugarRecord.first(VersionBean.class);
        if (bean != null) {
            bean.setCount(0);
            bean.save();
        }
        activity.startActivity(intent);
        activity.finish();
    }

}
