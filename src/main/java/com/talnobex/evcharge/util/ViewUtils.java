/*
 * Gives the newer screens one class to call for reply checks, toasts, throttled clicks, text
 * checks, number and date formatting, paging, images and app state. Many methods forward to Util
 * under several names, so the aliases in one section behave alike, and a change to Util changes
 * all of them. A few do their own work: the validation patterns, maskText, formatCardNumber,
 * formatDuration, generateTradeNo, the date-string slicing, and the window, background and launch
 * helpers.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers of the newer screens. Most share their work with Util: replies, clicks, numbers,
 * dates and images.
 */
public class ViewUtils {

    /* ------------------------- replies: true when the reply failed ------------------------- */

    public static boolean checkError(Context c, CommonResp r) {
        // Every alias down to isResponseFailed checks the result code too. Each is true for a null
        // reply, an undelivered one, or a result other than "0", and the last two also toast the
        // reply's message.
        return Util.checkResultErr(c, r);
    }

    public static boolean checkErrorResp(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean checkErrorResponse(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean checkRespError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean checkResponseError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean handleCommonError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean handleErrorResp(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean handleRespError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean handleResponseError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean hasRespError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean hasResponseError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean isFailedResp(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean isRespError(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean isRespFailed(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    public static boolean isResponseFailed(Context c, CommonResp r) {
        return Util.checkResultErr(c, r);
    }

    /** checkResult false: only a reply that did not arrive counts; the caller reads the code. */
    public static boolean isRespError(Context c, CommonResp r, boolean checkResult) {
        return Util.checkResultErr(c, r, checkResult);
    }

    /**
     * This is the same call as isRespError above, so an undelivered reply's message is still shown
     * as a toast.
     */
    public static boolean checkErrorSilently(Context c, CommonResp r, boolean checkResult) {
        return Util.checkResultErr(c, r, checkResult);
    }

    public static boolean checkFailedResp(Context c, CommonResp r, boolean checkResult) {
        return Util.checkResultErr(c, r, checkResult);
    }

    public static boolean checkResp(Context c, CommonResp r, boolean checkResult) {
        return Util.checkResultErr(c, r, checkResult);
    }

    public static boolean handleAuthError(Context c, CommonResp r, boolean checkResult) {
        return Util.checkResultErr(c, r, checkResult);
    }

    public static boolean handleRespErrorWithOption(Context c, CommonResp r, boolean checkResult) {
        return Util.checkResultErr(c, r, checkResult);
    }

    public static boolean handleWsResponseError(Context c, CommonResp r, boolean checkResult) {
        return Util.checkResultErr(c, r, checkResult);
    }

    /** True when the reply failed or carries no data. */
    public static boolean isEmpty(Context c, CommonResp r) {
        // The short-circuit means r is known to be non-null by the time hasAdaptaData is read,
        // since a null reply already returned true.
        return Util.checkResultErr(c, r) || !r.hasAdaptaData();
    }

    /* ------------------------------- messages ------------------------------- */

    public static void showErrorMessage(Context c, String msg) {
        // Every name in this group but showMessageDialog goes through showErrMessage, so blank or
        // null text shows nothing and all of them show the same toast.
        Util.showErrMessage(c, msg);
    }

    public static void showErrorTip(Context c, String msg) {
        Util.showErrMessage(c, msg);
    }

    public static void showErrorToast(Context c, String msg) {
        Util.showErrMessage(c, msg);
    }

    public static void showMessage(Context c, String msg) {
        Util.showErrMessage(c, msg);
    }

    public static void showTip(Context c, String msg) {
        Util.showErrMessage(c, msg);
    }

    public static void showTipMessage(Context c, String msg) {
        Util.showErrMessage(c, msg);
    }

    public static void showToast(Context c, String msg) {
        Util.showErrMessage(c, msg);
    }

    public static void showMessageDialog(Context c, String msg) {
        // Needs a context that can host a window, such as an Activity; the OK button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(c).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /* -------------------------------- clicks -------------------------------- */

    public static void setClickListener(View v, View.OnClickListener l) {
        // Every click alias throttles to one click per second through Util.setOnClickListener, and
        // a null listener clears the view's.
        Util.setOnClickListener(v, l);
    }

    public static void setOnClickListener(View v, View.OnClickListener l) {
        Util.setOnClickListener(v, l);
    }

    public static void setOnClick(View v, View.OnClickListener l) {
        Util.setOnClickListener(v, l);
    }

    public static void bindClick(View v, View.OnClickListener l) {
        Util.setOnClickListener(v, l);
    }

    public static void setEffectiveClickListener(View v, View.OnClickListener l) {
        Util.setOnClickListener(v, l);
    }

    public static void setOnClickEffective(View v, View.OnClickListener l) {
        Util.setOnClickListener(v, l);
    }

    public static void setOnEffectiveClickListener(View v, View.OnClickListener l) {
        Util.setOnClickListener(v, l);
    }

    /** The toolbar's back arrow closes the activity. */
    public static void setupToolbar(TTToolbar toolbar, final Activity activity) {
        toolbar.setLeftIcon(R.drawable.btn_back, v -> activity.finish());
    }

    /* ------------------------------ text checks ------------------------------ */

    public static boolean isEmpty(String s) {
        // Text is trimmed, so whitespace alone counts as empty.
        return Util.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !Util.isEmpty(s);
    }

    public static boolean isBlankMessage(String s) {
        return Util.isEmpty(s);
    }

    public static boolean isEmptySerial(String s) {
        return Util.isEmpty(s);
    }

    public static boolean isSameSerialNumber(String a, String b) {
        // Two nulls count as the same, and letter case must match.
        return Util.isEquals(a, b);
    }

    public static boolean isMobileNumber(String s) {
        return Util.isPhoneNumber(s);
    }

    public static boolean isValidPhone(String s) {
        return Util.isPhoneNumber(s);
    }

    /** A mobile number or a fixed line such as 010-12345678. */
    public static boolean isPhoneNumber(String s) {
        // A fixed line is 0 and two or three more digits, an optional hyphen, then seven or eight
        // digits.
        return Util.isPhoneNumber(s) || (s != null && s.matches("^0\\d{2,3}-?\\d{7,8}$"));
    }

    public static boolean isEmail(String s) {
        // The local part allows letters, digits, _, ., + and -; the domain needs at least one
        // dot-separated label after its first.
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isValidMail(String s) {
        return isEmail(s);
    }

    /** A province character, a letter, then 5 (6 for new-energy plates) letters or digits. */
    public static boolean isPlateNumber(String s) {
        // Seven or eight characters in all; lower-case letters fail here.
        return s != null && s.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");
    }

    public static boolean isPlateNumberValid(String s) {
        // Upper-casing with Locale.US maps letters the same way on every device before the check.
        return isPlateNumber(s == null ? null : s.toUpperCase(Locale.US));
    }

    /** 15, 18 or 20 letters and digits. */
    public static boolean isTaxNumber(String s) {
        // Only upper-case letters and digits; the text is not trimmed, so a surrounding space
        // fails.
        return s != null && s.matches("^([A-Z0-9]{15}|[A-Z0-9]{18}|[A-Z0-9]{20})$");
    }

    public static boolean isValidName(String s) {
        // Two to twenty Chinese characters, Latin letters or middle dots; spaces fail.
        return s != null && s.matches("^[\\u4e00-\\u9fa5A-Za-z·]{2,20}$");
    }

    public static boolean isValidAddress(String s) {
        // The minimum counts the trimmed text, but the maximum counts the text with its spaces.
        return s != null && s.trim().length() >= 5 && s.length() <= 100;
    }

    public static boolean isValidCardNumber(String s) {
        return s != null && s.matches("^[0-9A-Za-z]{8,20}$");
    }

    /** True for an amount that is not digits with at most two decimals. */
    public static boolean isIllegalInput(String s) {
        // The pattern allows optional digits, an optional dot and more digits. So "", "12", "12.",
        // ".5" and "12.345" give false, while "-1", "1,5" and "1e3" give true. Null gives false.
        return s != null && !s.matches("^\\d*(\\.\\d*)?$");
    }

    /* ----------------------------- text values ----------------------------- */

    public static String nullToEmpty(String s) {
        return Util.esapeNull(s);
    }

    public static String safeString(String s) {
        return Util.esapeNull(s);
    }

    public static String safeText(String s) {
        return Util.esapeNull(s);
    }

    public static String toDisplayText(String s) {
        return Util.esapeNull(s);
    }

    public static String formatStationName(String s) {
        return Util.esapeNull(s);
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    public static String toSortType(int i) {
        return String.valueOf(i);
    }

    public static int parseInt(String s) {
        // Goes through a double, so "7.9" gives 7 and unreadable text gives 0.
        return Util.nullToInteger(s);
    }

    public static int toInt(String s) {
        return Util.nullToInteger(s);
    }

    public static int toInt(int i) {
        return i;
    }

    public static long parseLong(String s) {
        try {
            // Unlike parseInt, a decimal such as "7.9" gives 0, since Long.parseLong accepts only
            // whole numbers.
            return Util.isEmpty(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String s) {
        return Util.nullToDouble(s);
    }

    public static double toDouble(String s) {
        return Util.nullToDouble(s);
    }

    public static double toAmount(String s) {
        return Util.nullToDouble(s);
    }

    public static double formatCoordinate(String s) {
        return Util.nullToDouble(s);
    }

    public static String formatAmountText(String s) {
        return Util.floatFormat2(s);
    }

    public static String formatBalance(double d) {
        return Util.floatFormat2(d);
    }

    /** Rounded half up to two decimals. */
    public static double roundKwh(Double d) {
        // Math.round rounds half toward positive infinity; 3.14159 becomes 314.159, then 314, then
        // 3.14.
        return d == null ? 0 : Math.round(d * 100) / 100.0;
    }

    public static int formatCount(int i) {
        return Math.max(0, i);
    }

    public static int toMinutes(int minutes) {
        return Math.max(0, minutes);
    }

    public static String joinList(List<String> list) {
        // Elements are joined with a bare comma and no spaces.
        return list == null ? "" : android.text.TextUtils.join(",", list);
    }

    /** Keeps the first 3 characters, hides the next count, keeps the rest. */
    public static String maskText(String s, int count) {
        // Text too short to hold count hidden characters after the first three is returned
        // unchanged. "abcdefgh" with count 4 gives "abc****gh".
        if (s == null || s.length() < 3 + count) {
            return Util.esapeNull(s);
        }
        StringBuilder sb = new StringBuilder(s.substring(0, 3));
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(3 + count)).toString();
    }

    public static String formatIdCard(String s) {
        return Util.changeIdcard(s);
    }

    /** Groups of four digits. */
    public static String formatCardNumber(String s) {
        // Whitespace is removed first. The lookahead adds a space after a group of four only when
        // more characters follow, so "123456789" gives "1234 5678 9" with no trailing space.
        return s == null ? "" : s.replaceAll("\\s", "").replaceAll("(.{4})(?=.)", "$1 ");
    }

    /* ------------------------------- numbers ------------------------------- */

    public static String formatAmount(double d) {
        return Util.floatFormat2(d);
    }

    public static String formatAmount(Double d) {
        return Util.floatFormat2(d == null ? 0 : d);
    }

    public static String formatAmount(String s) {
        return Util.floatFormat2(s);
    }

    public static String formatDecimal(String s) {
        return Util.floatFormat4(s);
    }

    public static String formatDecimal(double d) {
        return Util.floatFormat4(d);
    }

    public static String formatDecimal(double d, String pattern) {
        // pattern uses DecimalFormat syntax and the device locale's symbols; "0.0" turns 2.25 into
        // "2.2", as DecimalFormat rounds half to even.
        return new DecimalFormat(pattern).format(d);
    }

    public static String formatNumber(String s) {
        // Rounds to two decimals and then drops trailing zeros: "3.456" gives "3.46", "2.50" gives
        // "2.5", and blank text gives "0".
        return Util.subZeroAndDot(Util.floatFormat2(s));
    }

    public static String formatNumber(double d, String pattern) {
        return new DecimalFormat(pattern).format(d);
    }

    public static String formatMoney(String s) {
        return Util.subZeroAndDot(Util.floatFormat2(s));
    }

    public static String formatMoney(int i) {
        return String.valueOf(i);
    }

    public static String formatMoneyText(Context c, String s) {
        // Appends the yuan sign to the trimmed amount, so "12.00" gives "12元".
        return formatMoney(s) + "元";
    }

    public static String formatPrice(String s) {
        return Util.floatFormat2(s);
    }

    public static String formatPrice(double d) {
        // This overload uses four decimals while the String one uses two: 1.2 gives "1.2000", but
        // "1.2" gives "1.20".
        return Util.floatFormat4(d);
    }

    public static String formatPrice(int i) {
        return String.valueOf(i);
    }

    public static String formatDegree(String s) {
        return Util.floatFormat2(s);
    }

    public static String formatPower(String s) {
        return Util.floatFormat2(s);
    }

    public static String formatFee(String s) {
        // Only trailing zeros are trimmed; there is no rounding, and null gives "".
        return Util.subZeroAndDot(s);
    }

    public static String formatEleFee(String s) {
        return Util.subZeroAndDot(s);
    }

    public static String formatHeight(String s) {
        return Util.subZeroAndDot(s);
    }

    public static String formatDistance(Context c, long meters) {
        return Util.getDistance(c, meters);
    }

    public static String getParkingFeeText(Context c, String fee) {
        return Util.getParkingMoney(c, fee);
    }

    /** "1小时30分钟"; the minutes are left out on the whole hour, the hours below one hour. */
    public static String formatDuration(Context c, int minutes) {
        // Negative minutes count as 0. 90 gives "1小时30分钟", 120 gives "2小时", 45 gives "45分钟", and 0
        // gives "0分钟".
        int h = Math.max(0, minutes) / 60, m = Math.max(0, minutes) % 60;
        return (h > 0 ? h + "小时" : "") + (h == 0 || m > 0 ? m + "分钟" : "");
    }

    /** Duration then amount; count is the number of charges the amount is for (shown above 1). */
    public static String formatDurationFee(Context c, int minutes, double fee, int count) {
        // 90 minutes, 12.5 and 2 give "1小时30分钟 ¥12.50 x2".
        return formatDuration(c, minutes) + " ¥" + formatAmount(fee) + (count > 1 ? " x" + count : "");
    }

    public static String formatStayDurationFee(Context c, String minutes, double fee, int count) {
        // Unreadable minutes become 0, so the text starts with "0分钟".
        return formatDurationFee(c, Util.nullToInteger(minutes), fee, count);
    }

    public static String generateTradeNo() {
        // A 14-digit timestamp followed by the first six hex digits of a random UUID, 20
        // characters in all; two numbers made in the same second differ only in that random part.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + UUID.randomUUID().toString().replace("-", "").substring(0, 6);
    }

    public static String getClientIp() {
        return Util.getHostIp();
    }

    public static String getIpAddress() {
        return Util.getHostIp();
    }

    /* -------------------------------- dates -------------------------------- */

    public static Date parseDate(String s) {
        try {
            // Returns null on unreadable text, unlike Util.formatStringTime, which returns the
            // current time. Text after the date part, such as a time, is ignored by parse.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String formatDate(Date d) {
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    public static String formatDate(String s) {
        // Keeps the first ten characters, the "yyyy-MM-dd" part, of a longer timestamp.
        return s == null || s.length() < 10 ? Util.esapeNull(s) : s.substring(0, 10);
    }

    public static String formatTimeInfo(String s) {
        // "yyyy-MM-dd" becomes "yyyy.MM.dd".
        return formatDate(s).replace('-', '.');
    }

    public static String formatDateTime(long time) {
        return Util.formatTime(new Date(time));
    }

    /** Milliseconds or "yyyy-MM-dd HH:mm[:ss]" to "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(String s) {
        // Ten or more digits are read as epoch milliseconds; more than 19 digits make
        // Long.parseLong throw NumberFormatException.
        if (s != null && s.matches("^\\d{10,}$")) {
            return formatDateTime(Long.parseLong(s));
        }
        // Otherwise the first sixteen characters are kept, cutting "yyyy-MM-dd HH:mm:ss" to
        // "yyyy-MM-dd HH:mm".
        return s == null || s.length() < 16 ? Util.esapeNull(s) : s.substring(0, 16);
    }

    public static String formatTime(long time) {
        return formatDateTime(time);
    }

    public static String formatTime(String s) {
        return formatDateTime(s);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The current month, 1-12 (the year is the current one). */
    public static int getCurrentMonth(int year) {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Util.getNowDate();
    }

    public static int getDaysInMonth(Integer year, Integer month) {
        return Util.getThisDay(year, month);
    }

    public static int getDaysOfMonth(int year, int month) {
        return Util.getThisDay(year, month);
    }

    public static String getWeekday(Integer year, Integer month, Integer day) {
        return Util.getWeek(year, month, day);
    }

    public static ArrayList<String> getMonthList() throws ParseException {
        return Util.calculateMonth();
    }

    /**
     * Same list as getMonthList: twelve "yyyy-MM" entries with the current month last.
     */
    public static List<String> getRecentMonths() throws java.text.ParseException {
        return Util.calculateMonth();
    }

    /** 1 would show zero spending without asking the server; no screen switches it on. */
    public static int getDisplayMode() {
        return 0;
    }

    /* ------------------------------- paging ------------------------------- */

    public static int getNextPage(int count, int pageSize) {
        // All four paging names give count / pageSize + 1, and a pageSize of 0 throws
        // ArithmeticException.
        return Util.getListiewCurPage(count, pageSize);
    }

    public static int getPageNo(int count, int pageSize) {
        return Util.getListiewCurPage(count, pageSize);
    }

    public static int getPageNum(int count, int pageSize) {
        return Util.getListiewCurPage(count, pageSize);
    }

    public static int getPageNumber(int count, int pageSize) {
        return Util.getListiewCurPage(count, pageSize);
    }

    /* ------------------------------- images ------------------------------- */

    public static DisplayImageOptions defaultImageOptions() {
        // Every image-options alias returns a new instance of the same cached RGB_565 options.
        return Util.imageOptions();
    }

    public static DisplayImageOptions getDefaultImageOptions() {
        return Util.imageOptions();
    }

    public static DisplayImageOptions getImageOptions() {
        return Util.imageOptions();
    }

    public static DisplayImageOptions getDisplayOptions() {
        return Util.imageOptions();
    }

    public static DisplayImageOptions getAvatarDisplayOptions() {
        return Util.imageOptions();
    }

    public static void displayDownloadedImage(Context c, AppUrlDetailInfo info, ImageView v, int w, int h) {
        Util.setBitmap(info, v, w, h);
    }

    public static void loadDownloadedImage(Context c, AppUrlDetailInfo info, ImageView v, int w, int h) {
        Util.setBitmap(info, v, w, h);
    }

    public static void displayResourceImage(Resources res, int resId, ImageView v, int w, int h) {
        Util.setBitmap(res, resId, v, w, h);
    }

    public static void loadScaledDrawable(Resources res, int resId, ImageView v, int w, int h) {
        Util.setBitmap(res, resId, v, w, h);
    }

    public static String getImagePath(Context c, String name) {
        return Util.getImagePath(c, name);
    }

    public static String getOldImagePath(Context c, String name) {
        return Util.getOldImagePath(c, name);
    }

    public static String getLocalImagePath(Context c, AppUrlDetailInfo info) {
        // Picks the path the same way Util.setBitmap does, but does not check that the file
        // exists.
        return info.isShowOld() ? Util.getOldImagePath(c, info.getImgName()) : info.getImgSDUrl();
    }

    public static Bitmap toBitmap(View v) {
        return Util.convertViewToBitmap(v);
    }

    public static Bitmap viewToBitmap(View v) {
        return Util.convertViewToBitmap(v);
    }

    public static int getDrawableId(Context c, String name) {
        // Gives 0 when no drawable has that name.
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    public static int getDrawableResId(Context c, String name) {
        return getDrawableId(c, name);
    }

    /* ------------------------------ window / app ------------------------------ */

    public static int getStatusBarHeight(Window window) {
        Resources res = window.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // The system dimension is looked up by name; 0 is returned when the platform does not
        // define it.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void hideSoftInput(Context c, View v) {
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static boolean isTopActivity(Context c, String simpleName) {
        return Util.isTopActivity(c, simpleName);
    }

    public static boolean isActivityTop(Context c, String simpleName) {
        return Util.isTopActivity(c, simpleName);
    }

    public static boolean isActivityOnTop(Context c, String simpleName) {
        return Util.isTopActivity(c, simpleName);
    }

    public static boolean isActivityRunning(Context c, String simpleName) {
        // Like the other three names, this is true only when the activity is on top of the front
        // task, not merely running.
        return Util.isTopActivity(c, simpleName);
    }

    /** True when no process of the app runs in the foreground. */
    public static boolean isAppInBackground(Context c) {
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Only the process named after the package is checked, so an app with no matching
                // process entry is reported as in the foreground.
                if (info.processName.equals(c.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static boolean isJPushEnabled(Context c) {
        return !JPushInterface.isPushStopped(c);
    }

    public static void onEvent(Context c, String eventId) {
        MobclickAgent.onEvent(c, eventId);
    }

    public static void trackEvent(Context c, String eventId) {
        MobclickAgent.onEvent(c, eventId);
    }

    public static void clearLoginState(Context c) {
        Util.logoutUser(c);
    }

    public static void handleLogout(Activity activity) {
        // Logged out first, so the LogoutInfo event is posted before the activity closes.
        Util.logoutUser(activity);
        activity.finish();
    }

    /** The charge-mode settings, where paying after the charge is chosen. */
    public static void openChargeFirstPayLater(Activity activity) {
        activity.startActivity(new Intent(activity, ChargeSettingActivity.class));
    }

    /** Opens the WeChat app (to pay there); a toast when it is not installed. */
    public static void openWechat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher entry.
        if (intent == null) {
            ToastUtil.show("未安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
