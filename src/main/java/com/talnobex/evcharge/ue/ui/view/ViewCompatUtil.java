/*
 * Static helpers that pick a newer View call or an older fallback by SDK level. The newer calls
 * sit in nested classes marked @TargetApi and are reached only after the version check passes.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewCompatUtil {

    public static void setBackgroundCompat(View v, Drawable d) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            ViewApi16.setBackground(v, d);
        }else {
            // Below API 16 only the deprecated setBackgroundDrawable is available.
            v.setBackgroundDrawable(d);
        }
    }

    public static void setLayerTypeCompat(View v, int layerType) {
        // Below API 11 the call does nothing, and the layer type stays unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            ViewApi11.setLayerType(v, layerType);
        }
    }

    public static void postCompat(View view, Runnable r) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            ViewApi16.postOnAnimation(view, r);
        }else{
            // On older versions a 16 ms delay approximates the next animation frame at 60 frames
            // per second.
            view.postDelayed(r, 16);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class ViewApi16{
        public static void postOnAnimation(View view, Runnable r) {
            view.postOnAnimation(r);
        }

        public static void setBackground(View view, Drawable drawable) {
            view.setBackground(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    static class ViewApi11 {
        public static void setLayerType(View view, int layerType) {
            // A null paint makes the layer use the default paint.
            view.setLayerType(layerType, null);
        }
    }
}
