/*
 * Each public method asks PermissionHelper for one permission set and gives it a ResultCallback
 * built by forward, which relays the result to the caller's CallBack. Only the phone request
 * passes a tip; the others pass 0, which means no toast.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;

/**
 * Asks for a runtime permission through PermissionHelper and tells the CallBack whether it was
 * granted.
 */
public class AuthUtil {

    private static ResultCallback forward(final CallBack callBack, final int deniedTip) {
        return new ResultCallback() {
            @Override
            public void doCallBack(boolean result) {
                // The toast appears only on refusal and only when a tip id is set; the caller is
                // told in both cases, after the toast.
                if (!result && deniedTip != 0) {
                    ToastUtil.show(deniedTip);
                }
                callBack.doCallBack(result);
            }
        };
    }

    /** deniedTip is shown when the phone permission is refused. */
    public static void isCallCanUse(Activity activity, CallBack callBack, int deniedTip) {
        PermissionHelper.requestCallPhonePermission(activity, forward(callBack, deniedTip));
    }

    public static void isCameraCanUse(Activity activity, CallBack callBack) {
        PermissionHelper.requestCameraPermission(activity, forward(callBack, 0));
    }

    public static void isFileCanUse(Activity activity, CallBack callBack) {
        PermissionHelper.requestStoragePermission(activity, forward(callBack, 0));
    }

    public static void isLocationAndFileCanUse(Activity activity, CallBack callBack) {
        PermissionHelper.requestLocationAndStorage(activity, forward(callBack, 0));
    }
}
