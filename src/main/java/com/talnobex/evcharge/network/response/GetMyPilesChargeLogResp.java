package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.GetMyPilesChargeLogItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of charge logs for the piles the user owns. According to the server notes, a page holds
 * 10 records, newest first.
 */
public class GetMyPilesChargeLogResp extends CommonResp {

    /**
     * 获取电桩充电历史记录 status"获取用户拥有桩充电记录 resultCode 0 (int):将要执行结果,控制器使用方法代表将要返回的返回码
     * resultMsg 0 (String): 0充电记录获取成功 1系统错误 2用户尚未拥有桩 其他自由定义 packageCount 0 (int):
     * 历史记录总页数 packageCurrent 0 (int): 当前页数（包含第一页）以10条记录为一页 chargeLogs 0 (
     * detail): 按照时间降序（新到旧） detail chargeStartTime 0 (String): 充电开始时间
     * chargeEndTime 0 (String): 充电结束时间 order 0 (int): 排序号（倒序）
     * serialNumber 0 (String): 充电桩序列号 fee 0 (float): 充电费用 power 0 (float):
     * 充电电量
     * {"resultCode":"0","resultMsg":"get pile list success.","packageCurrent"
     * :"5","packageCount":"5","chargeLogs":[{"carId":"29655030","power":"6.11" ,"fee":"3.24","serialNumber":"5b1ac23f-12f2-495c-ab44-85ad3483079f","chargeEndTime":"2017-03-01
     * 12:20","order":1,"chargeStartTime":"2017-03-01 12:17"},{"carId":"29655031","power":"7.81"
     * ,"fee":"20.14","serialNumber":"5b1ac23f-12f2-495c-ab44-85ad3483079f","chargeEndTime":
     * "2017-03-01 09:34","order":2,"chargeStartTime":"2017-03-01 09:28"},{"carId":"29655032","power":"7.85"
     * ,"fee":"21.18","serialNumber":"5b1ac23f-12f2-495c-ab44-85ad3483079f","chargeEndTime":
     * "2017-02-24 14:54","order":3,"chargeStartTime":"2017-02-24 14:31"},{"carId":"146","power":"16.94"
     * ,"fee":"86.82","serialNumber":"5b1ac23f-12f2-495c-ab44-85ad3483079f","chargeEndTime":"2016-11-28
     * 00:00","order":4,"chargeStartTime"
     * :"2016-11-25 16:13"},{"carId":"29655029","power":"16.94","fee":"86.82","serialNumber":
     * "5b1ac23f-12f2-495c-ab44-85ad3483079f",
     * "chargeEndTime":"2016-11-25 15:18","order"
     * :5,"chargeStartTime"
     * :"2016-11-25 14:30"}]}
     */
    private static final long serialVersionUID = 3520139405614733062L;

    /**
     * 历史记录总页数
     */
    @SerializedName("packageCount")
    private int               packageCount;
    /**
     * 当前页数（包含第一页）以10条记录为一页
     */
    @SerializedName("packageCurrent")
    private int               packageCurrent;
    /**
     * 记录
     */
    @SerializedName("chargeLogs")
    private ArrayList<GetMyPilesChargeLogItem> chargeLogs;

    /**
     * packageCount is the total number of pages. It arrives quoted ("5") and is parsed to int.
     */
    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    /**
     * packageCurrent counts from 1. With 10 records per page, page 5 covers records 41 to 50. A
     * missing key leaves 0.
     */
    public int getPackageCurrent() {
        return packageCurrent;
    }

    public void setPackageCurrent(int packageCurrent) {
        this.packageCurrent = packageCurrent;
    }

    /**
     * Logs are ordered newest to oldest, and each item's "order" runs 1, 2, 3 and so on in the
     * sample. This is null when the key is absent.
     */
    public ArrayList<GetMyPilesChargeLogItem> getChargeLogs() {
        return chargeLogs;
    }

    public void setChargeLogs(ArrayList<GetMyPilesChargeLogItem> chargeLogs) {
        this.chargeLogs = chargeLogs;
    }

}
