/*
 * Shows toasts through one shared Toast built from the application context, so a new message
 * replaces the text of the current toast instead of queuing another. The show methods create it on
 * first use and otherwise only set new text, then center the text inside the toast's message view
 * and show it. The int overloads take string resource ids.
 */
package com.talnobex.evcharge.util;

import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.talnobex.evcharge.TTApplication;

public class ToastUtil {

    /**
     * Shared by every show method; its duration is the one chosen when it was first created, since
     * later calls change only the text.
     */
    private static Toast toast;
    /**
     * Cached id of the system message TextView; 0 means it has not been looked up yet, so a lookup
     * that returns 0 is repeated on each call.
     */
    private static int messageId;

    public static void show(int info) {
        showShortToast(info);
    }

    public static void show(String info) {
        showShortToast(info);
    }

    /**
     * Returns a new toast without showing it and without touching the shared one.
     */
    public static Toast makeLongToast(int info) {
        return Toast.makeText(TTApplication.getAppContext(), info, Toast.LENGTH_LONG);
    }

    public static Toast makeLongToast(String info) {
        return Toast.makeText(TTApplication.getAppContext(), info,Toast.LENGTH_LONG);
    }

    public static Toast makeShortToast(int info) {
        return Toast.makeText(TTApplication.getAppContext(), info,Toast.LENGTH_SHORT);
    }

    public static Toast makeShortToast(String info) {
        return Toast.makeText(TTApplication.getAppContext(),info,Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int info) {

        if (toast==null){
            toast = makeShortToast(info);
        }
        else {
            toast.setText(info);
        }

        if (messageId == 0) {
            messageId= Resources.getSystem().getIdentifier("message","id","android");
        }
        // Skipped when the toast has no view; the id comes from the android package, not from the
        // app's resources.
        if (toast.getView() != null) ((TextView) toast.getView().findViewById(messageId)).setGravity(Gravity.CENTER);

        toast.show();
    }

    public static void showShortToast(String info) {
        if (toast==null){
            toast = makeShortToast(info);
        }
        else {
            toast.setText(info);
        }
        if (messageId == 0) {
            messageId= Resources.getSystem().getIdentifier("message","id","android");
        }
        if (toast.getView() != null) ((TextView) toast.getView().findViewById(messageId)).setGravity(Gravity.CENTER);
        toast.show();
    }

    public static void showLongToast(int info) {

        if (toast==null){
            toast = makeLongToast(info);
        }
        else {
            toast.setText(info);
        }

        if (messageId == 0) {
            messageId= Resources.getSystem().getIdentifier("message","id","android");
        }
        if (toast.getView() != null) ((TextView) toast.getView().findViewById(messageId)).setGravity(Gravity.CENTER);
        toast.show();
    }

    public static void showLongToast(String info) {

        if (toast==null){
            toast = makeLongToast(info);
        }else {
            toast.setText(info);
        }

        if (messageId == 0) {
            messageId= Resources.getSystem().getIdentifier("message","id","android");
        }
        if (toast.getView() != null) ((TextView) toast.getView().findViewById(messageId)).setGravity(Gravity.CENTER);
        toast.show();
    }



}
