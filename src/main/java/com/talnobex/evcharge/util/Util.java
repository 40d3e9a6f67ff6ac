/*
 * Collects static helpers that the older screens call directly and that ViewUtils forwards to.
 * Title-bar helpers find views by id under a root and skip any that are missing. Reply checks turn
 * a CommonResp into a failed-or-not flag and toast its message. nullToDouble, formatStringTime and
 * formatTime2 catch parse failures and fall back to 0 or the current time. Image helpers decode in
 * two passes, choosing a sample size before the real decode.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.entity.LogoutInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers of the older screens: titles, replies, numbers, dates, network and images.
 */
public class Util {

    /**
     * Pattern for full timestamps; formatStartTime formats with it and formatStringTime parses
     * with it.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday, which Calendar numbers 1, comes first.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /* ------------------------------ title bar ------------------------------ */

    public static void initCommonTitle(Activity activity, String title, int leftIcon) {
        // Passing 0 for rightText and rightIcon leaves the right button and the icon's drawable
        // unchanged, and false hides the icon.
        initCommonTitle(activity, title, leftIcon, 0, 0, false);
    }

    /**
     * Fills the title bar the layout includes: left icon, title, and a right text button or icon
     * (shown when rightIconShown).
     */
    public static void initCommonTitle(Activity activity, String title, int leftIcon, int rightText,
                                       int rightIcon, boolean rightIconShown) {
        fillTitle(activity.getWindow().getDecorView(), title, leftIcon, 0);
        Button right = activity.findViewById(R.id.right_btn);
        // The right button is only ever shown here, never hidden, so a layout that starts it
        // visible keeps it visible.
        if (right != null && rightText != 0) {
            right.setText(rightText);
            right.setVisibility(View.VISIBLE);
        }
        ImageView rightView = activity.findViewById(R.id.right_icon);
        if (rightView != null) {
            if (rightIcon != 0) {
                rightView.setImageResource(rightIcon);
            }
            // Visibility follows the flag even when rightIcon is 0, so the layout's own drawable
            // can be shown.
            rightView.setVisibility(rightIconShown ? View.VISIBLE : View.GONE);
        }
    }

    public static void initCommonFragmentTitle(View root, String title, int leftIcon) {
        fillTitle(root, title, leftIcon, 0);
    }

    public static void initCommonFragmentTitle(View root, String title, int leftIcon, int titleColor) {
        fillTitle(root, title, leftIcon, titleColor);
    }

    private static void fillTitle(View root, String title, int leftIcon, int titleColor) {
        TextView titleView = root.findViewById(R.id.title_text);
        if (titleView != null) {
            titleView.setText(title);
            if (titleColor != 0) {
                // titleColor is a color resource id, not a color value; 0 keeps the layout's
                // color.
                titleView.setTextColor(root.getResources().getColor(titleColor));
            }
        }
        View left = root.findViewById(R.id.left_view);
        // The left view is only changed when it is an ImageView; any other kind keeps its content.
        if (left instanceof ImageView && leftIcon != 0) {
            ((ImageView) left).setImageResource(leftIcon);
        }
    }

    /** Clicks closer than a second apart are dropped; a null listener clears the view's. */
    public static void setOnClickListener(final View view, final View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        // throttleFirst lets the first click through and drops the rest for the next 1000 ms, so a
        // double tap runs the listener once.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onClick(view);
                    }
                });
    }

    /* ------------------------------- replies ------------------------------- */

    public static boolean checkResultErr(Context context, CommonResp resp) {
        return checkResultErr(context, resp, true);
    }

    /**
     * True when the reply failed: null, not delivered (its message is shown), or, when checkResult,
     * a result other than "0" (its message is shown). With checkResult false the caller reads the
     * result code itself.
     */
    public static boolean checkResultErr(Context context, CommonResp resp, boolean checkResult) {
        // A null reply fails without a toast, since there is no message to show.
        if (resp == null) {
            return true;
        }
        // isSuccess is tested first, so an undelivered reply fails whatever checkResult is;
        // "0".equals treats a null result as a failure too.
        if (!resp.isSuccess() || (checkResult && !"0".equals(resp.getResult()))) {
            showErrMessage(context, resp.getMessage());
            return true;
        }
        return false;
    }

    public static void showErrMessage(Context context, String message) {
        // isEmpty trims, so a message made only of spaces shows nothing.
        if (!isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    public static void show(Context context, int resId) {
        ToastUtil.show(resId);
    }

    public static void show(Context context, String text) {
        ToastUtil.show(text);
    }

    /**
     * The user is logged out locally; the saved account stays for the next login. The screens
     * showing the user (the 我的 tab) clear themselves on the LogoutInfo event.
     */
    public static void logoutUser(Context context) {
        // The flag is cleared before the event is posted, so subscribers that read it while
        // handling LogoutInfo already see 0.
        TTApplication.getInstance().setLoginFlag(0);
        EventBusManager.getInstance().post(new LogoutInfo());
    }

    public static void mobclickOnEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /* ------------------------------ text / numbers ------------------------------ */

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, e.g. "  " gives true.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        // Two nulls are equal; otherwise this is a case-sensitive String.equals.
        return a == null ? b == null : a.equals(b);
    }

    public static String esapeNull(String s) {
        return s == null ? "" : s;
    }

    public static String nullToString(String s) {
        return esapeNull(s);
    }

    public static double nullToDouble(String s) {
        try {
            // Surrounding spaces are trimmed first: " 3.5 " gives 3.5, while "abc", "" and null
            // give 0.
            return isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double nullToDouble(double d) {
        return d;
    }

    public static float nullToFloat(String s) {
        return (float) nullToDouble(s);
    }

    public static float nullToFloat(float f) {
        return f;
    }

    public static Integer nullToInteger(Object o) {
        // Numbers are truncated toward zero by intValue, so 7.9 gives 7. Other objects go through
        // their text, where "7.9" also gives 7 and unreadable text gives 0.
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        return o == null ? 0 : (int) nullToDouble(o.toString());
    }

    public static Integer nullToInteger(String s) {
        // The double-to-int cast truncates and saturates: "7.9" gives 7, and values past the int
        // range give Integer.MAX_VALUE or MIN_VALUE.
        return (int) nullToDouble(s);
    }

    public static Integer nullToInteger(int i) {
        return i;
    }

    public static boolean isPhoneNumber(String s) {
        // Eleven digits, starting with 1 and then 3 to 9; spaces, hyphens or a country prefix make
        // it fail.
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isPhone(String s) {
        return isPhoneNumber(s);
    }

    /** Shows the first 4 and last 4 characters of an ID number. */
    public static String changeIdcard(String id) {
        // Eight characters or fewer are returned unmasked, since nothing would lie between the two
        // kept ends.
        if (id == null || id.length() <= 8) {
            return esapeNull(id);
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 4));
        // One star is added for each hidden character: an 18-character number gives its first 4,
        // then 10 stars, then its last 4.
        for (int i = 8; i < id.length(); i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    public static String floatFormat2(String s) {
        return floatFormat2(nullToDouble(s));
    }

    public static String floatFormat2(double d) {
        // Locale.US keeps the decimal point a dot whatever the device language; 2 gives "2.00".
        return String.format(Locale.US, "%.2f", d);
    }

    public static String floatFormat4(String s) {
        return floatFormat4(nullToDouble(s));
    }

    public static String floatFormat4(double d) {
        return String.format(Locale.US, "%.4f", d);
    }

    /** "1.50" -> "1.5", "2.00" -> "2". */
    public static String subZeroAndDot(String s) {
        // Only text with a dot after its first character is trimmed, so integers such as "100"
        // keep their zeros and ".50" is returned as is.
        if (s != null && s.indexOf('.') > 0) {
            // Trailing zeros go first, then any dot left at the end: "2.00" becomes "2." and then
            // "2".
            s = s.replaceAll("0+$", "").replaceAll("[.]$", "");
        }
        return esapeNull(s);
    }

    public static String getFormatMoney(Double d) {
        return floatFormat2(d == null ? 0 : d);
    }

    public static String getFormatMoney(Float f) {
        return floatFormat2(f == null ? 0 : f);
    }

    public static String getFormatMoney(String s) {
        return floatFormat2(s);
    }

    public static String getFormatMoney2(Double d) {
        // Formats with thousands grouping and two decimals, using the device locale's symbols. For
        // example, 1234.5 gives "1,234.50" where those symbols are a comma and a dot.
        return new DecimalFormat("#,##0.00").format(d == null ? 0 : d);
    }

    /** Meters below 1000, else kilometres with one decimal. */
    public static String getDistance(Context context, long meters) {
        // 999 gives "999m"; 2340 gives "2.3km".
        return meters < 1000 ? meters + "m" : String.format(Locale.US, "%.1fkm", meters / 1000.0);
    }

    public static String getParkingMoney(Context context, String fee) {
        // Trailing zeros are dropped before the unit is added: "5.00" gives "5元/小时", and null
        // gives just the unit.
        return subZeroAndDot(fee) + "元/小时";
    }

    /** 1 slow, 2 fast, 3 dedicated piles. */
    public static String getNameByPileType(int type) {
        switch (type) {
            case 1:
                return "慢充";
            case 2:
                return "快充";
            case 3:
                return "专用桩";
            default:
                return "";
        }
    }

    public static String getNameByPileType(String type) {
        // Unreadable or null text becomes 0, which maps to "".
        return getNameByPileType(nullToInteger(type));
    }

    /** Hours, rounded down to the half hour. */
    public static String keepHalfHour(int minutes) {
        // Integer division first rounds down to whole half hours. 95 minutes is 3 halves, or 1.5,
        // shown as "1.5". 120 gives 2.0, shown as "2". 29 gives "0".
        return subZeroAndDot(String.valueOf((minutes / 30) / 2.0));
    }

    /** The page to ask for next when count items of pageSize are shown. */
    public static int getListiewCurPage(int count, int pageSize) {
        // With 20 items shown and a page size of 10, page 3 is next; a pageSize of 0 throws
        // ArithmeticException.
        return count / pageSize + 1;
    }

    /* -------------------------------- dates -------------------------------- */

    public static String formatStartTime(long time) {
        // A new SimpleDateFormat is made on each call, since that class cannot be shared between
        // threads.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(time));
    }

    public static Date formatStringTime(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            // Unreadable or null text gives the current time rather than null, so callers never
            // receive a null Date.
            return new Date();
        }
    }

    /** Seconds left of an appointment starting at start and lasting minutes (0 when over). */
    public static int formatStringDiffTime(String start, int minutes) {
        // The minutes are widened to long before multiplying, so large spans do not overflow int.
        // A start of 10:00:00 with 30 minutes, read at 10:20:00, leaves 600 seconds.
        long end = formatStringTime(start).getTime() + minutes * 60000L;
        // An appointment that is already over clamps to 0 rather than a negative count.
        return (int) Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String formatBtnTime(String time) {
        return formatTime(formatStringTime(time));
    }

    /** "yyyy-M-d HH:mm" to milliseconds (0 when unreadable). */
    public static long formatTime2(String time) {
        try {
            // The single M and d accept months and days with or without a leading zero.
            return new SimpleDateFormat("yyyy-M-d HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String formatSimpleTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String formatSimple1Time(String time) {
        // Drops the year and the seconds from "yyyy-MM-dd HH:mm:ss", leaving "MM-dd HH:mm"; text
        // under 16 characters is returned unchanged.
        return isEmpty(time) || time.length() < 16 ? esapeNull(time) : time.substring(5, 16);
    }

    /** The last 12 months as "yyyy-MM", oldest first. */
    public static ArrayList<String> calculateMonth() throws ParseException {
        ArrayList<String> months = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        for (int i = 0; i < 12; i++) {
            months.add(f.format(c.getTime()));
            c.add(Calendar.MONTH, -1);
        }
        // The loop starts at the current month and steps back, so after the reverse the current
        // month comes last.
        Collections.reverse(months);
        return months;
    }

    public static int getNowDate() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Days in the month (1-12) of the year. */
    public static int getThisDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Day 1 is set so that today's day of the month cannot roll the date into the next month;
        // the 31st would turn February into March.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getWeek(Integer year, Integer month, Integer day) {
        Calendar c = Calendar.getInstance();
        // month is 1-12 here and is shifted to Calendar's 0-based month; a null argument throws on
        // unboxing.
        c.set(year, month - 1, day);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /* ------------------------------ device / network ------------------------------ */

    public static int dip2px(int dp) {
        // Uses the system display metrics, so no Context is needed. Adding 0.5 rounds to nearest,
        // e.g. 10 dp at density 2.75 gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        // scaledDensity includes the user's font-size setting, so sp sizes follow it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service and a missing active network both count as offline.
        return info != null && info.isConnected();
    }

    /** The first IPv4 address that is not loopback. */
    public static String getHostIp() {
        try {
            // Interfaces and addresses are scanned in the order the system lists them, so with
            // several networks the first match wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logError("Util", "getHostIp::" + e);
        }
        // No match, or any exception, falls back to the loopback text.
        return "127.0.0.1";
    }

    public static boolean isTopActivity(Context context, String simpleName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        // The dot before simpleName makes "MainActivity" match "a.b.MainActivity" but not
        // "a.b.OtherMainActivity".
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && tasks.get(0).topActivity.getClassName().endsWith("." + simpleName);
    }

    /** url?k=v&... with the values URL-encoded. */
    public static String getRequestUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // A url that already has a query gets the new pairs appended with &.
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            try {
                // Only the values are encoded; keys go in as given. A null value becomes empty,
                // and a space becomes "+", so url "a" with x="1 2" gives "a?x=1+2".
                sb.append(sep).append(e.getKey()).append('=')
                        .append(URLEncoder.encode(esapeNull(e.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
            // After the first pair every separator is &. Pairs follow the map's iteration order,
            // and an empty map returns url unchanged.
            sep = '&';
        }
        return sb.toString();
    }

    /** Straight-line distance in kilometres. */
    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine formula over a sphere of radius 6371 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /* -------------------------------- images -------------------------------- */

    public static DisplayImageOptions getDisplayImageOptions() {
        return imageOptions();
    }

    public static DisplayImageOptions getActyDisplayImageOptions() {
        return imageOptions();
    }

    public static DisplayImageOptions getDisplayImageOptionsStationList() {
        return imageOptions();
    }

    static DisplayImageOptions imageOptions() {
        // RGB_565 uses two bytes per pixel instead of four and drops transparency; images are
        // cached in memory and on disk.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /** Draws a view (laid out at its wrap size) into a bitmap, e.g. for a map marker. */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view measure at the size its content wants, with no parent limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // At least 1 by 1, since createBitmap rejects a zero width or height when the view
        // measures empty.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void setBitmap(Resources res, int resId, ImageView view, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions into opts, without allocating pixels, so the
        // sample size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, opts);
        opts.inSampleSize = sampleSize(opts, width, height);
        opts.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeResource(res, resId, opts));
    }

    /** Shows a downloaded banner image; nothing when the file is not there. */
    public static void setBitmap(AppUrlDetailInfo info, ImageView view, int width, int height) {
        // isShowOld selects the kept earlier image under the banner folder; otherwise the path the
        // info records is used.
        String path = info.isShowOld() ? getOldImagePath(view.getContext(), info.getImgName()) : info.getImgSDUrl();
        // A missing file leaves the ImageView's current image in place.
        if (path == null || !new File(path).exists()) {
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = sampleSize(opts, width, height);
        opts.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, opts));
    }

    private static int sampleSize(BitmapFactory.Options opts, int width, int height) {
        int size = 1;
        // Keeps doubling while the image, halved once more, still covers the target. 1600x1200
        // into 400x300 gives 2, then 4, and stops before 8 because 1600/8 is below 400. A zero or
        // negative target keeps 1.
        while (width > 0 && height > 0 && opts.outWidth / (size * 2) >= width && opts.outHeight / (size * 2) >= height) {
            size *= 2;
        }
        return size;
    }

    /** Where a banner image named name is kept. */
    public static String getImagePath(Context context, String name) {
        // Kept in app-private storage under files/banner.
        return new File(context.getFilesDir(), "banner" + File.separator + name).getAbsolutePath();
    }

    /** Where the image a new banner replaced is kept until the new one is downloaded. */
    public static String getOldImagePath(Context context, String name) {
        return new File(context.getFilesDir(), "banner" + File.separator + "old_" + name).getAbsolutePath();
    }
}
