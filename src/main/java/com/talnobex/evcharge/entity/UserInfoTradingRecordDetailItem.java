/*
 * Holds one trading record that Gson reads from JSON, with each field bound to its key by
 * @SerializedName. It implements Serializable, so a record can be passed or stored as a whole.
 * Every value except money is kept as the text the server sent.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoTradingRecordDetailItem implements Serializable {

    /**
     * Pins the serialization identity of this class. Changing it makes previously serialized
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 6149894949426897725L;

    /**
     * {“recordId”:”025201314”,”style”:”2”,”time”:”2016-11-25
     * 13:14:25”,”money”:”20.10”,”rechargeState”:”0”,”serialNumber”:
     * “201611251310000111”}
     */
    @SerializedName("style")
    private String  style;
    /** 交易记录ID */
    @SerializedName("recordId")
    private String  recodeId;
    /** 交易流水号 */
    @SerializedName("serialNumber")
    private String  serialNumber;
    /** 交易时间 */
    @SerializedName("time")
    private String  time;
    /** 交易记录金额 */
    @SerializedName("money")
    private float   money;
    /** 交易记录状态0:正在办理 1： 交易失败 2： 交易完成 */
    @SerializedName("rechargeState")
    private String  rechargeState;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Returns the value of the JSON key recordId. The field and getter use the spelling recodeId,
     * so the code name and the JSON name differ.
     */
    public String getRecodeId() {
        return recodeId;
    }

    public void setRecodeId(String recodeId) {
        this.recodeId = recodeId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The sample sends money as the quoted string "20.10". Gson's reader parses that text into
     * this float, which stores the nearest float to 20.1.
     */
    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getRechargeState() {
        return rechargeState;
    }

    public void setRechargeState(String rechargeState) {
        this.rechargeState = rechargeState;
    }

}
