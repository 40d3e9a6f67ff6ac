package com.talnobex.evcharge.util;

import java.math.BigDecimal;

public class DecimalCalculator {

    /**
     * double类型发加法
     *
     * @param m1
     * @param m2
     */
    public static double add2(double m1, double m2) {
        BigDecimal b1 = new BigDecimal(Double.toString(m1));
        BigDecimal b2 = new BigDecimal(Double.toString(m2));
        return b1.add(b2).doubleValue();
    }

    /**
     * double类型的除法
     *
     * @param m1    被除数
     * @param m2    除数
     * @param scale 保留的小数位数
     */
    public static double divide2(double m1, double m2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("Parameter error");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(m1));
        BigDecimal b2 = new BigDecimal(Double.toString(m2));
        //BigDecimal.ROUND_HALF_UP: round half up
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * double类型的乘法
     *
     * @param m1
     * @param m2
     */
    public static double multiply2(double m1, double m2) {
        BigDecimal b1 = new BigDecimal(Double.toString(m1));
        BigDecimal b2 = new BigDecimal(Double.toString(m2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * double类型的两数相减
     *
     * @param m1 被减数
     * @param m2 减数
     */
    public static double subtract2(double m1, double m2) {
        BigDecimal b1 = new BigDecimal(Double.toString(m1));
        BigDecimal b2 = new BigDecimal(Double.toString(m2));
        return b1.subtract(b2).doubleValue();
    }


    /**
     * double类型的多数相减
     *
     * @param m1 被减数
     * @param m2 减数
     * @param m3 减数
     * @param m4 减数
     */
    public static double subtractAll(double m1, double m2, double m3, double m4) {
        BigDecimal b1 = new BigDecimal(Double.toString(m1));
        BigDecimal b2 = new BigDecimal(Double.toString(m2));
        BigDecimal b3 = new BigDecimal(Double.toString(m3));
        BigDecimal b4 = new BigDecimal(Double.toString(m4));
        return b1.subtract(b2).subtract(b3).subtract(b4).doubleValue();
    }


}
