/*
 * Each constant pairs a label with the same amount as a double, and values() returns them in
 * declared order from 20 to 1000.
 */
package com.talnobex.evcharge.network.response.entity;

/**
 * Top-up amounts offered on the recharge screen, in yuan.
 */
public enum RechargeData {
    AMOUNT_20("20元", 20),
    AMOUNT_50("50元", 50),
    AMOUNT_100("100元", 100),
    AMOUNT_200("200元", 200),
    AMOUNT_300("300元", 300),
    AMOUNT_500("500元", 500),
    AMOUNT_1000("1000元", 1000);

    private final String resName;
    /**
     * Stored as a double although every amount here is whole.
     */
    private final double value;

    RechargeData(String resName, double value) {
        this.resName = resName;
        this.value = value;
    }

    public String getResName() {
        return resName;
    }

    public double getValue() {
        return value;
    }
}
