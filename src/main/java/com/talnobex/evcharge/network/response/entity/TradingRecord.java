/*
 * One entry in the account's trading history, read by Gson. It holds balance-change fields with a
 * type and cause, and charging fields with station, gun and times, plus charge, service and stay
 * amounts, each paired with a discount. The class is read-only apart from checked, whose setter
 * flags a record in place. Most money values are primitive doubles and read 0.0 when absent, but
 * actualAmount is a boxed Double.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TradingRecord implements Serializable {

    @SerializedName("accountStatus")
    private int accountStatus;

    /**
     * actualAmount is a Double, so a missing key gives null, and unboxing getActualAmount() into a
     * double then throws NullPointerException; the primitive amounts fall back to 0.0 instead.
     */
    @SerializedName("actualAmount")
    private Double actualAmount;

    @SerializedName("balanceChangeAmount")
    private double balanceChangeAmount;

    @SerializedName("balanceChangeType")
    private int balanceChangeType;

    @SerializedName("changeCause")
    private String changeCause;

    /**
     * Charge, service and stay amounts each have their own discount field, and the class computes
     * no net total from them.
     */
    @SerializedName("chargeAmount")
    private double chargeAmount;

    @SerializedName("chargeDiscount")
    private double chargeDiscount;

    @SerializedName("chargeTypeName")
    private String chargeTypeName;

    /**
     * checked is also mapped to a JSON key, so a server value sets the starting state and
     * setChecked can change it later.
     */
    @SerializedName("checked")
    private boolean checked;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("discountAmount")
    private double discountAmount;

    /**
     * Time spans come in three shapes: duration is an int, while mins and stayDuration are
     * strings, so each needs different handling.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("gunName")
    private String gunName;

    @SerializedName("isPrint")
    private int isPrint;

    @SerializedName("isRelief")
    private int isRelief;

    @SerializedName("mins")
    private String mins;

    @SerializedName("serialInStation")
    private String serialInStation;

    @SerializedName("serialnum")
    private String serialnum;

    @SerializedName("serviceCharge")
    private double serviceCharge;

    @SerializedName("serviceDiscount")
    private double serviceDiscount;

    /**
     * startDate and startTime are separate strings, kept as sent.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("stationName")
    private String stationName;

    @SerializedName("stayAmount")
    private double stayAmount;

    @SerializedName("stayDiscount")
    private double stayDiscount;

    @SerializedName("stayDuration")
    private String stayDuration;

    /**
     * style is an int code with no mapping in this class, and it reads 0 when absent.
     */
    @SerializedName("style")
    private int style;

    @SerializedName("username")
    private String username;

    public int getAccountStatus() {
        return accountStatus;
    }

    public Double getActualAmount() {
        return actualAmount;
    }

    public double getBalanceChangeAmount() {
        return balanceChangeAmount;
    }

    public int getBalanceChangeType() {
        return balanceChangeType;
    }

    public String getChangeCause() {
        return changeCause;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public double getChargeDiscount() {
        return chargeDiscount;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only mutator in the class; it changes this instance alone, not the server's record.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGunName() {
        return gunName;
    }

    public int getIsPrint() {
        return isPrint;
    }

    public int getIsRelief() {
        return isRelief;
    }

    public String getMins() {
        return mins;
    }

    public String getSerialInStation() {
        return serialInStation;
    }

    public String getSerialnum() {
        return serialnum;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public double getServiceDiscount() {
        return serviceDiscount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationName() {
        return stationName;
    }

    public double getStayAmount() {
        return stayAmount;
    }

    public double getStayDiscount() {
        return stayDiscount;
    }

    public String getStayDuration() {
        return stayDuration;
    }

    public int getStyle() {
        return style;
    }

    public String getUsername() {
        return username;
    }
}
