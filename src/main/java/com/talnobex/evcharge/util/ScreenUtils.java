/*
 * Static helpers for screen size, status bar height, status bar appearance and screenshots. Size
 * methods read DisplayMetrics from the WindowManager of the given Context, and the capture methods
 * build the decor view's drawing cache and crop it to those sizes. applyDrawerStatusBarPadding
 * runs only on API 19 and pads the children of a root DrawerLayout by the status bar height, using
 * a content view kept in a static field.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * @ Filename: ScreenUtils.java
 * @ Description: 屏幕相关辅助类
 */

public class ScreenUtils {

    /**
     * 不可被实例化
     */
    private ScreenUtils() {
        // Throwing here also blocks instantiation through reflection, not only through normal
        // code.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获得真实的分辨率
     *
     * @param activity
     * @return
     */
    public static DisplayMetrics getRealDisplayMetrics(Context activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Below API 17 getRealMetrics is not called, so the returned metrics keep their zero
            // field values.
            if (Build.VERSION.SDK_INT >= 17) {
                // The real metrics include system decoration such as a navigation bar, so they can
                // be larger than getMetrics gives.
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
            }
            Log.d("display", "widthPixels = " + metrics.widthPixels + ",heightPixels = " + metrics.heightPixels + "\n,densityDpi = " + metrics.densityDpi + "\n,density = " + metrics.density + ",scaledDensity = " + metrics.scaledDensity);
            return metrics;
        } else return null;
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics can leave out system bars, so on a phone with a navigation bar this height
        // can be less than the panel's full height.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            Log.d("display", "widthPixels = " + metrics.widthPixels + ",heightPixels = " + metrics.heightPixels + "\n,densityDpi = " + metrics.densityDpi + "\n,density = " + metrics.density + ",scaledDensity = " + metrics.scaledDensity);
            return metrics;
        } else
            return null;
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 通过反射的方式获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeightByReflection(Context context) {
        // -1 is returned when any reflective step fails.
        int statusHeight = -1;
        try {
            // The internal dimen class holds resource ids as static int fields; the id found is
            // resolved to pixels for this Context's density.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 获得状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException, so this method expects the platform resource to
        // exist.
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Set once from the first Activity passed to applyDrawerStatusBarPadding. It is reused on every
     * later call of that method, whichever Activity is passed.
     */
    private static View cachedContentView;

    //此工具方法只考虑4.4
    public static void applyDrawerStatusBarPadding(Activity activity) {
        // Runs on API 19 only; every other version returns without changes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeightByReflection(activity);
            if (cachedContentView == null) {
                ViewGroup contentFrameLayout = activity.findViewById(android.R.id.content);
                cachedContentView = contentFrameLayout.getChildAt(0);
            }
            // A root view that is not a DrawerLayout is left untouched.
            if (cachedContentView instanceof DrawerLayout) {
                DrawerLayout drawerLayout = (DrawerLayout) cachedContentView;
                drawerLayout.setClipToPadding(true);
                drawerLayout.setFitsSystemWindows(false);
                for (int i = 0, count = drawerLayout.getChildCount(); i < count; i++) {
                    View drawer = drawerLayout.getChildAt(i);
                    drawer.setFitsSystemWindows(false);
                    // setPadding replaces all four sides, so any left, right or bottom padding
                    // from the layout is cleared. With a 72 px status bar, each child starts 72 px
                    // below the top, and a failed reflection lookup gives a top padding of -1.
                    drawer.setPadding(0, statusBarHeight, 0, 0);
                }
            }
        }
    }

    public static void setFitsSystemWindows(boolean fitSystemWindows, Activity activity) {
        ViewGroup contentFrameLayout = activity.findViewById(android.R.id.content);
        View contentView = contentFrameLayout.getChildAt(0);
        // If the content frame has no child, the view is null and this call throws.
        contentView.setFitsSystemWindows(fitSystemWindows);
    }


    /**
     * 设置当前Activity设置为透明状态栏
     *
     * @param activity
     */
    public static void setTranslucentStatusBar(Activity activity) {
        // 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the reported insets fixed when bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 4.4以上
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置当前Activity设置为透明状态栏
     *
     * @param activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        // 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared because setStatusBarColor takes no effect while it
            // is set. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent colour to
            // apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            // 4.4以上
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 获取当前屏幕截图，包含状态栏
     *
     * @param activity
     * @return
     */
    public static Bitmap captureScreen(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        // The crop starts at 0,0 and uses the getMetrics size, so an area such as a navigation bar
        // outside that size is not in the image.
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache(), 0, 0, getScreenWidth(activity), getScreenHeight(activity));
        cv.destroyDrawingCache();
        return bmp;
    }

    /**
     * 获取当前屏幕截图，不包含状态栏
     *
     * @param activity
     * @return
     */
    public static Bitmap captureScreenWithoutStatusBar(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is the first row below the status bar. With frame.top 72, the crop starts at y
        // 72 and is screen height minus 72 rows tall.
        int statusBarHeight = frame.top;//获取状态栏高度

        Bitmap bp = Bitmap.createBitmap(bmp, 0, statusBarHeight, getScreenWidth(activity), getScreenHeight(activity) - statusBarHeight);
        cv.destroyDrawingCache();
        return bp;
    }

}
