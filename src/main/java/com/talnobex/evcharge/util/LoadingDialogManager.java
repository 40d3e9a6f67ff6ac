/*
 * Keeps three static dialog slots, a progress dialog, a stop-charge tip dialog and a general
 * loading dialog, so any screen can show or close them. Each show method returns early while its
 * slot's dialog is showing; otherwise it builds a new dialog for the given Context and stores it
 * in the slot. Each dismiss method acts only on the instance stored in its slot. show, dismiss and
 * showLoading are short aliases for the progress and loading methods.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.talnobex.evcharge.ue.ui.view.ProgressLoadingDialog;
import com.talnobex.evcharge.ue.ui.view.StopChargeLoadingDialog;

/**
 * @ Filename: LoadingDialogManager.java
 * @ Description: 弹窗管理的控制类
 */
public class LoadingDialogManager {
    /**
     * The last dialog created in each slot stays referenced here until a later show call replaces
     * it.
     */
    public static ProgressLoadingDialog progressDialog;
    public static StopChargeLoadingDialog tipDialog;
    //通用的加载框
    public static com.talnobex.evcharge.ue.ui.view.LoadingDialog loadingDialog;

    public static void showLoadingDialog(Context activity, int messageId) {
        // Only a dialog that is showing blocks a new one; a dismissed one is replaced by a new
        // instance.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new com.talnobex.evcharge.ue.ui.view.LoadingDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
    /**
     * 取消loading弹窗
     **/
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Exceptions from dismiss are caught and dropped, so a failure such as the window
            // already being gone ends quietly.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
    /**
     * 取消加载弹窗
     **/
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
    /**
     * 取消tip弹窗
     **/
    public static void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            try {
                tipDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
    public static ProgressLoadingDialog getProgressDialog() {
        return progressDialog;
    }
    /**
     * 是否可以点击取消弹窗
     **/
    public static void setProgressDialogCancelable(boolean cancelable) {
        // Affects only the stored dialog; a dialog built by a later show call starts again with
        // the dialog class defaults.
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * @param activity       context
     * @param strMessageResId "加载弹窗"的描述
     */
    public static void showProgressDialog(Context activity, int strMessageResId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // Cancel behaviour is left at the dialog class defaults here.
        progressDialog = new ProgressLoadingDialog(activity);
        progressDialog.show();
    }

    /**
     * @param activity       context
     * @param strMessageResId "加载弹窗"的描述
     * @param cancelable     true--可以点击空白取消弹窗 false--不能
     */
    public static void showCancelableProgressDialog(Context activity, int strMessageResId,
                                                    boolean cancelable) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressLoadingDialog(activity);
        // With cancelable false, neither the back key nor a touch outside closes the dialog.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.show();
    }

    public static void showProgressDialogNoOutsideCancel(Context activity, int strMessageResId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressLoadingDialog(activity);
        // Only outside touches are disabled; back-key cancelling keeps the dialog default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void showTipDialog(Context activity, int strMessageResId) {
        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        tipDialog = new StopChargeLoadingDialog(activity);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /** The older screens pass the text itself; the dialog shows no text either way. */
    public static void showProgressDialog(Context activity, String message) {
        showProgressDialog(activity, 0);
    }

    public static void show(Context activity, int strMessageResId) {
        showProgressDialog(activity, strMessageResId);
    }

    /**
     * Closes only the progress dialog; the loading and tip dialogs stay up.
     */
    public static void dismiss() {
        dismissProgressDialog();
    }

    public static void showLoading(Context activity, int messageId) {
        showLoadingDialog(activity, messageId);
    }
}
