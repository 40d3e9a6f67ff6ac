/*
 * Response wrapper with the owner's statistics: total commission, counts of free, charging and
 * faulty piles, and a serial number. Gson converts the quoted numbers in the response into the
 * double and int fields.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class ElectricPileStatisticResp extends CommonResp {

    /**
     * 桩主统计信息 status"获取总收益以及充电桩状态统计信息 resultCode 0 (int):将要执行结果,控制器使用方法代表将要返回的返回码
     * resultMsg 0 (String): 0成功 1系统错误 其他自由定义 commission 0 (double): 总收益 countPilesFree
     * 0 (int): 空闲充电桩数 countPilesCharging 0 (int): 正在充电充电桩数 countPilesFault 0 (int):
     * 故障充电桩数 {"resultCode":"0","resultMsg":"Obtain state information of piles according to group's user's id successfully.",
     * "countPilesFree":"0","countPilesCharging":"0","countPilesFault"
     * :"4","serialNumber"
     * :"c6046e19-919d-423f-86cb-abeec9630699"
     * ,"commission":"0.0"}
     */
    private static final long serialVersionUID = 1L;

    /**
     * 总收益
     */
    @SerializedName("commission")
    private double            commission       = 0;
    /**
     * 空闲充电桩数
     */
    @SerializedName("countPilesFree")
    private int               countPilesFree;
    /**
     * 正在充电充电桩数
     */
    @SerializedName("countPilesCharging")
    private int               countPilesCharging;
    /**
     * 故障充电桩数
     */
    @SerializedName("countPilesFault")
    private int               countPilesFault;
    /**
     * 桩序列号
     */
    @SerializedName("serialNumber")
    private String            serialNumber;

    /**
     * commission starts at 0 and keeps that value when the key is absent. The sample's "0.0"
     * parses to 0.0.
     */
    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    /**
     * The counts have no initializer, but as int fields they also default to 0 when absent. A
     * missing count therefore cannot be told apart from a real zero.
     */
    public int getCountPilesFree() {
        return countPilesFree;
    }

    public void setCountPilesFree(int countPilesFree) {
        this.countPilesFree = countPilesFree;
    }

    public int getCountPilesCharging() {
        return countPilesCharging;
    }

    public void setCountPilesCharging(int countPilesCharging) {
        this.countPilesCharging = countPilesCharging;
    }

    /**
     * In the sample, countPilesFault is the quoted text "4", which Gson's reader parses into the
     * int 4. A non-numeric value makes the whole parse fail with a JsonSyntaxException.
     */
    public int getCountPilesFault() {
        return countPilesFault;
    }

    public void setCountPilesFault(int countPilesFault) {
        this.countPilesFault = countPilesFault;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
