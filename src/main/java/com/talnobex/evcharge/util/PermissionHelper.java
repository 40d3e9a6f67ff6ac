/*
 * Static helpers that ask the user for runtime permissions and report the outcome to a
 * ResultCallback. On API 23 and above most of them first show an explanatory dialog near the top
 * of the screen, then request the permissions through RxPermissions and dismiss the dialog when
 * the Boolean result arrives. Below 23 they report true without asking, since permissions are
 * granted at install there; the camera check is the exception and probes the hardware. Callers
 * pass an Activity, which both the dialog and RxPermissions are built on.
 */
package com.talnobex.evcharge.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.rxpermissions.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 权限请求辅助类
 */
public class PermissionHelper {


    /**
     * Requests CALL_PHONE and READ_PHONE_STATE together behind an explanatory dialog, and the
     * callback receives the single Boolean emitted for that request.
     */
    public static void requestCallPhonePermission(Activity context, final ResultCallback callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Inflated without a parent because the dialog takes it through setView.
            View dialogView = inflater.inflate(R.layout.dialog_permission, null);
            ((TextView) dialogView.findViewById(R.id.alert_title_tv)).setText("电话权限使用说明");
            ((TextView) dialogView.findViewById(R.id.alert_content_tv)).setText("用于拨打电话等功能");
            ((ImageView) dialogView.findViewById(R.id.alert_image)).setImageResource(R.drawable.ic_tab_charge_back);
            // create builds the dialog without showing it, so its window can be positioned first.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();

            // Gravity TOP with x 0 and y 5 places the dialog 5 pixels below the top edge instead
            // of in the middle of the screen.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.x = 0;
                attr.y = 5;
                window.setAttributes(attr);
            }
            // Shown before the request so the explanation stays visible while the permission
            // prompt is up.
            dialog.show();
            new RxPermissions(context)
                    .request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            // Dismissed on any result, granted or not, before the callback runs.
                            dialog.dismiss();
                            if (aBoolean) {
                                callback.doCallBack(true);
                            } else {
                                callback.doCallBack(false);
                            }
                        }
                    });
        } else {
            // Below API 23 there is no runtime prompt, so the call is reported as allowed.
            callback.doCallBack(true);
        }
    }


    /**
     * 请求访问摄像头权限
     */
    public static void requestCameraPermission(Activity context, final ResultCallback callback) {
        // Unlike the other requests, this one uses a plain titled AlertDialog that is shown
        // immediately and then repositioned by centerDialog.
        if (Build.VERSION.SDK_INT >= 23) {
            final Dialog dialog = new AlertDialog
                    .Builder(context)
                    .setTitle(R.string.camera_permission_title)
                    .setMessage(R.string.camera_permission_tips)
                    .show();
            // Applied after show, which has already created the dialog's window.
            centerDialog(dialog);
            new RxPermissions(context)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            dialog.dismiss();
                            if (aBoolean) {
                                callback.doCallBack(true);
                            } else {
                                callback.doCallBack(false);
                            }
                        }
                    });
        } else {
            // Before API 23 the permission can only be probed: opening camera 0 either succeeds or
            // throws, and the result is decided by whether it threw.
            boolean success;
            Camera mCamera = null;
            try {
                mCamera = Camera.open(0);
                mCamera.setDisplayOrientation(90);
                success = true;
            } catch (Exception e) {
                success = false;
            }
            if (success) {
                // Releases the probed camera so it is free for the caller's real use.
                mCamera.release();
                callback.doCallBack(true);
            } else {
                callback.doCallBack(false);
            }
        }
    }


    /**
     * Requests write and read external storage behind the same top-placed explanatory dialog,
     * without setting an image.
     */
    public static void requestStoragePermission(Activity context, final ResultCallback callback) {
        if (Build.VERSION.SDK_INT >= 23) {

            LayoutInflater inflater = context.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_permission, null);
            ((TextView) dialogView.findViewById(R.id.alert_title_tv)).setText("文件读取权限说明");
            ((TextView) dialogView.findViewById(R.id.alert_content_tv)).setText("用于读取相册等功能");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();

            // Same placement as the phone dialog, 5 pixels down from the top edge.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.x = 0;
                attr.y = 5;
                window.setAttributes(attr);
            }
            dialog.show();

            new RxPermissions(context)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            dialog.dismiss();
                            if (aBoolean) {
                                callback.doCallBack(true);
                            } else {
                                callback.doCallBack(false);
                            }
                        }
                    });
        } else {
            callback.doCallBack(true);
        }
    }


    /**
     * 请求访问位置和存储权限
     */
    public static void requestLocationAndStorage(final Activity context, final ResultCallback callback) {
        // Requests coarse and fine location plus both storage permissions in one request with no
        // explanatory dialog, so there is nothing to dismiss.
        if (Build.VERSION.SDK_INT >= 23) {
            new RxPermissions(context)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            // The emitted Boolean goes straight to the callback.
                            if (aBoolean) {
                                callback.doCallBack(true);
                            } else {
                                callback.doCallBack(false);
                            }
                        }
                    });
        } else {
            callback.doCallBack(true);
        }
    }


    /**
     * 请求访问位置权限
     */
    public static void requestLocationPermission(Activity context, final ResultCallback callback) {
        // Requests coarse and fine location behind the explanatory dialog, which here also shows
        // an address icon.
        if (Build.VERSION.SDK_INT >= 23) {

            LayoutInflater inflater = context.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_permission, null);
            ((TextView) dialogView.findViewById(R.id.alert_title_tv)).setText("位置权限使用说明");
            ((TextView) dialogView.findViewById(R.id.alert_content_tv)).setText("用于提供定位导航类服务");
            ((ImageView) dialogView.findViewById(R.id.alert_image)).setImageResource(R.drawable.ic_address);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.x = 0;
                attr.y = 5;
                window.setAttributes(attr);
            }
            dialog.show();

            new RxPermissions(context)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            // The dialog is dismissed first so it does not stay on screen after
                            // the result.
                            dialog.dismiss();
                            if (aBoolean) {
                                callback.doCallBack(true);
                            } else {
                                callback.doCallBack(false);
                            }
                        }
                    });
        } else {
            callback.doCallBack(true);
        }
    }


    /**
     * Places the dialog at the top, horizontally centered and sized to its content; a null dialog
     * or window leaves it unchanged.
     */
    private static void centerDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        if (window != null) {
            params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }


}
