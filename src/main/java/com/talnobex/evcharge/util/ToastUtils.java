/*
 * Gathers many names for one action. Each method passes its string resource id or its text
 * straight to ToastUtil.showShortToast, so no two of them differ in what they show or for how
 * long.
 */
package com.talnobex.evcharge.util;

/**
 * The names stack A uses for a short toast; each shows through ToastUtil's shared toast.
 */
public class ToastUtils {

    /**
     * The int overloads take a string resource id and the String ones take the text itself;
     * showErrorToast and showSuccess look the same as showTip.
     */
    public static void showToast(int resId) {
        ToastUtil.showShortToast(resId);
    }

    public static void showToast(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void show(int resId) {
        ToastUtil.showShortToast(resId);
    }

    public static void show(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showRes(int resId) {
        ToastUtil.showShortToast(resId);
    }

    public static void showToastRes(int resId) {
        ToastUtil.showShortToast(resId);
    }

    public static void showMessageRes(int resId) {
        ToastUtil.showShortToast(resId);
    }

    public static void showText(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showMessage(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showToastText(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showToastMessage(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showErrorToast(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showShortToast(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showTip(String text) {
        ToastUtil.showShortToast(text);
    }

    public static void showSuccess(String text) {
        ToastUtil.showShortToast(text);
    }
}
