/*
 * Validates 15- and 18-digit ID numbers and converts the 15-digit form to 18 digits. Both the
 * 18-digit check and the conversion compute the final character the same way. The first 17 digits
 * are multiplied by the weights at the same index and summed in weightedSum. checkCodeFor then
 * maps that sum modulo 11 to one character, in the same order as the checkChars table. The
 * 15-digit check instead tests the leading area code against areaCodes and the yyMMdd birth date
 * at positions 6 to 11.
 */
package com.talnobex.evcharge.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证验证的工具（支持15位或18位身份证号码）
 */
public class IdCardUtils {
    /**
     * 各省级行政区划所属数字代码
     */
    private static String[] areaCodes = { "11", "12", "13", "14", "15", "21",
        "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43",
        "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
        "65", "71", "81", "82", "91" };

    /**
     * 居民身份证18位校验和的加权因子
     */
    private static int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

    /**
     * 省、直辖市代码表
     */
    protected String[][] areaCodeNames = { { "11", "" }, { "12", "" },
        { "13", "" }, { "14", "" }, { "15", "" }, { "21", "" },
        { "22", "" }, { "23", "" }, { "31", "" }, { "32", "" },
        { "33", "" }, { "34", "" }, { "35", "" }, { "36", "" },
        { "37", "" }, { "41", "" }, { "42", "" }, { "43", "" },
        { "44", "" }, { "45", "" }, { "46", "" }, { "50", "" },
        { "51", "" }, { "52", "" }, { "53", "" }, { "54", "" },
        { "61", "" }, { "62", "" }, { "63", "" }, { "64", "" },
        { "65", "" }, { "71", "" }, { "81", "" }, { "82", "" },
        { "91", "" } };

    /**
     * 第18位校检码
     */
    private String[] checkChars = { "1", "0", "X", "9", "8", "7", "6", "5",
        "4", "3", "2" };

    /**
     * 字符数字转成数字数组
     * 
     * @param chars
     * @return
     * @throws NumberFormatException
     */

    public static int[] toIntArray(char[] chars) throws NumberFormatException {
        // Any non-digit character makes parseInt throw NumberFormatException; the callers run
        // isNumeric first to avoid that.
        int[] retnum = new int[chars.length];
        int aa = 0;
        for (char c : chars) {
            retnum[aa++] = Integer.parseInt(String.valueOf(c));
        }
        return retnum;
    }

    /**
     * 
     * 将15位身份证号码转换为18为
     * 
     * @param idcard
     * @return
     */

    public static String convertTo18(String idcard) {
        // The input must be non-null. Any length other than 15, or any non-digit, gives null.
        if (idcard.length() != 15) {
            return null;
        }
        if (isNumeric(idcard)) {
            String birthday = idcard.substring(6, 12);
            Date birthdate = null;
            try {
                // SimpleDateFormat resolves the two-digit year into a full year within a window
                // around the present. That full year replaces the two-digit one.
                birthdate = new SimpleDateFormat("yyMMdd").parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 日期
            Calendar cday = Calendar.getInstance();
            cday.setTime(birthdate);
            String year = String.valueOf(cday.get(Calendar.YEAR));
            // The 6-digit prefix, 4-digit year and 7 remaining digits make 17 digits; the check
            // character appended below brings the total to 18.
            idcard = idcard.substring(0, 6) + year + idcard.substring(8);
            char[] cs = idcard.toCharArray();
            int[] bit = new int[idcard.length()];
            bit = toIntArray(cs);
            String checksum = checkCodeFor(weightedSum(bit));
            if (checksum == null) {
                return null;
            }
            idcard += checksum;
        } else {
            return null;
        }
        return idcard;
    }

    /**
     * 求身份证校验和
     * 
     * @param checkcode
     * @return
     */
    public static String checkCodeFor(int checkcode) {
        String checksum = null;
        // Worked example: seventeen 1s give a weighted sum of 100, and 100 % 11 = 1, so the check
        // character is "0". The sum is never negative, so one of the 11 cases always matches.
        switch (checkcode % 11) {
            case 10:
                checksum = "2";
                break;
            case 9:
                checksum = "3";
                break;
            case 8:
                checksum = "4";
                break;
            case 7:
                checksum = "5";
                break;
            case 6:
                checksum = "6";
                break;
            case 5:
                checksum = "7";
                break;
            case 4:
                checksum = "8";
                break;
            case 3:
                checksum = "9";
                break;
            case 2:
                checksum = "X";
                break;
            case 1:
                checksum = "0";
                break;
            case 0:
                checksum = "1";
                break;
        }
        return checksum;
    }

    /**
     * 加权求和
     * 
     * @param bit
     * @return
     */
    public static int weightedSum(int[] bit) {
        int retval = 0;
        // A length other than the 17 weights returns 0, which checkCodeFor maps to "1" rather than
        // signalling an error.
        if (weights.length != bit.length) {
            return 0;
        }
        // The inner loop only adds when i == j, so the result is the plain dot product of the
        // digits and the weights.
        for (int i = 0; i < bit.length; i++) {
            for (int j = 0; j < weights.length; j++) {
                if (i == j) {
                    retval += bit[i] * weights[j];
                }
            }
        }

        return retval;
    }

    /**
     * 判断字符是否为数字
     * 
     * @param s
     * @return
     */
    public static boolean isNumeric(String s) {
        boolean flag = false;
        // Null and empty strings are rejected here, because the pattern below would accept an
        // empty string.
        if (s == null || "".equals(s)) {
            return flag;
        }
        Pattern p = Pattern.compile("^[0-9]*$");
        Matcher m = p.matcher(s);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 验证15位身份证
     * 
     * @param idcard
     * @return
     */
    public static boolean isValid15(String idcard) {
        if (idcard.length() != 15) {
            return false;
        }

        if (isNumeric(idcard)) {
            // The input must be non-null. The year, month and day are read as separate numbers
            // because the default lenient parse below would accept an invalid date such as month
            // 13 by rolling it forward.
            String provinceid = idcard.substring(0, 2);
            String birthday = idcard.substring(6, 12);
            int year = Integer.parseInt(idcard.substring(6, 8));
            int month = Integer.parseInt(idcard.substring(8, 10));
            int day = Integer.parseInt(idcard.substring(10, 12));

            boolean flag = false;

            // The first two digits must appear in areaCodes; otherwise the number is rejected
            // before any date checks run.
            for (String areaCode : areaCodes) {
                if (areaCode.equals(provinceid)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                return false;
            }
            Date birthdate = null;
            try {
                birthdate = new SimpleDateFormat("yyMMdd").parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Rejects a date that failed to parse and any birth date after the current moment.
            if (birthdate == null || new Date().before(birthdate)) {
                return false;
            }
            // 日期
            GregorianCalendar cday = new GregorianCalendar();
            // The current year is reduced to its last two digits. Birth years below 50 that are
            // also greater than it are rejected.
            int curYear = Integer.parseInt(String.valueOf(
                    cday.get(Calendar.YEAR)).substring(2));
            if (year < 50 && year > curYear) {
                return false;
            }
            if (month < 1 || month > 12) {
                return false;
            }
            // The leap-year test for February uses the full year from the parsed date, not the
            // two-digit field.
            cday.setTime(birthdate);
            boolean rflag = false;
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    rflag = (day >= 1 && day <= 31);
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    rflag = (day >= 1 && day <= 30);
                    break;
                case 2:
                    if (cday.isLeapYear(cday.get(Calendar.YEAR))) {
                        rflag = (day >= 1 && day <= 29);
                    } else {
                        rflag = (day >= 1 && day <= 28);
                    }
                    break;
            }
            if (!rflag) {
                return false;
            }
        } else {
            return false;
        }
        return true;

    }

    /**
     * 验证18位身份证
     * 
     * @param idcard
     * @return
     */
    public static boolean isValid18(String idcard) {

        // The input must be non-null. Only the first 17 characters must be digits; the last is
        // compared with the computed check character.
        if (idcard.length() != 18) {
            return false;
        }
        String idcard17 = idcard.substring(0, 17);
        String idcard18Code = idcard.substring(17, 18);
        if (isNumeric(idcard17)) {
            char[] cs = idcard17.toCharArray();
            int[] bit = new int[idcard17.length()];
            bit = toIntArray(cs);
            String checksum = checkCodeFor(weightedSum(bit));
            if (checksum == null) {
                return false;
            } else {
                // The comparison ignores case, so a lowercase "x" is accepted.
                if (!idcard18Code.equalsIgnoreCase(checksum))
                    return false;
            }
        } else { // 数字验证
            return false;
        }
        return true;
    }

    /**
     * 
     * 验证身份证是否有效
     * 
     * @param idcard
     * @return
     */
    public static boolean isValid(String idcard) {
        // Every length other than 15 goes to isValid18, which returns false unless the length is
        // 18.
        if (idcard.length() == 15) {
            return isValid15(idcard);
        } else {
            return isValid18(idcard);
        }
    }
}
