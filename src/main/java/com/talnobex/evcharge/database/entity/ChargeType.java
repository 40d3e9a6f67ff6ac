/*
 * Serializable holder for one charge type: its code, its display name and three integer figures
 * (fee count, maximum duration and total count), each with a getter and setter.
 */
package com.talnobex.evcharge.database.entity;

import java.io.Serializable;

public class ChargeType implements Serializable {

    private String chargeType;

    private String chargeTypeName;

    /**
     * The three integers read 0 when they were never set.
     */
    private int feeCount;

    private int maxDuration;

    private int totalCount;

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public int getFeeCount() {
        return feeCount;
    }

    public void setFeeCount(int feeCount) {
        this.feeCount = feeCount;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
