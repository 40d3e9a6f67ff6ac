/*
 * Response wrapper carrying the user's current charging state: where the pile is (address and
 * coordinates), which pile and group apply, and the appointment and charging times and power. Gson
 * fills each field from the key named in its @SerializedName. Keys that match no field here or in
 * CommonResp are skipped. Every field is a String, including the numeric ones, so callers must
 * parse values such as coordinates, power and durations themselves.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class ChargingStatusResp extends CommonResp {

    /**
     * status"获取用户当前充电状态 resultCode 0 (int):将要执行结果,控制器使用方法代表将要返回的返回码 resultMsg
     * success (String): 0成功 1系统错误 2参数错误 其他自由定义 currentState 2
     * (int):0正在充电中（有组，自己是充电桩） 1已预约（有组） 2正在充电（无组） 3已预约（无组） groupId 2
     * (String): 2无组 groupName 2 (String): pileId 0 (String): 桩id
     * pileNumber 0 (String): address 0 (String): 地址 longitude 0 (String):
     * 经度 latitude 0 (String): 维度 gunStyle 0 (String): 枪类型 0标准枪
     * 1国际标准枪 pileStyle 0 (String):充电桩类型 0快充 1慢充 serialNumber 0 (String):
     * 充电桩序列号 userStatus 0 (String): 桩主状态(0：黑名单 1 ：黑名单) durationAppointment 0
     * (String): 对应群组预约时间 durationCharge 0 (String): 1已预约|充电持续时间（单位：分钟） 2已充电 power 0
     * (String): 1已预约|充电功率 2已充电 stateCollection 1 (String): 1已预约时
     * startTimeAppointment 1 (String):预约时间 startTime 1 (String):开始时间 2:已充电时
     */
    private static final long serialVersionUID        = 1L;

    /**
     * 地址
     */
    @SerializedName("address")
    private String            address;
    /**
     * 对应组预约时候时间
     */
    @SerializedName("durationAppointment")
    private String            durationAppointment;
    /**
     * 组id
     */
    @SerializedName("groupId")
    private String            groupId;
    /**
     * 组名
     */
    @SerializedName("groupName")
    private String            groupName;
    /**
     * 枪类型
     */
    @SerializedName("gunStyle")
    private String            gunStyle;
    /**
     * 纬度
     */
    @SerializedName("latitude")
    private String            latitude;
    /**
     * 经度
     */
    @SerializedName("longitude")
    private String            longitude;
    /**
     * 桩id
     */
    @SerializedName("pileId")
    private String            pileId;
    /**
     * 桩名
     */
    @SerializedName("pileNumber")
    private String            pileNumber;
    /**
     * 桩样式
     */
    @SerializedName("pileStyle")
    private String            pileStyle;
    /**
     * 桩序列号
     */
    @SerializedName("serialNumber")
    private String            serialNumber;
    /**
     * 桩主状态
     */
    @SerializedName("userStatus")
    private String            userStatus;
    /**
     * 功率
     */
    @SerializedName("power")
    private String            power;
    /**
     * 从已预约到正在充电时间
     */
    @SerializedName("durationCharge")
    private String            durationCharge;
    /**
     * 采集状态
     */
    @SerializedName("stateCollection")
    private String            stateCollection;
    /**
     * 预约时间
     */
    @SerializedName("startTimeAppointment")
    private String            startTimeAppointment;
    /**
     * 开始时间
     */
    @SerializedName("startTime")
    private String            startTime;

    /**
     * Each getter returns the raw text as received. It returns null when the response omitted that
     * key, because none of these fields has an initializer.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDurationAppointment() {
        return durationAppointment;
    }

    public void setDurationAppointment(String durationAppointment) {
        this.durationAppointment = durationAppointment;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGunStyle() {
        return gunStyle;
    }

    public void setGunStyle(String gunStyle) {
        this.gunStyle = gunStyle;
    }

    /**
     * Latitude and longitude stay as text, so converting "31.2" to 31.2 is left to the caller. A
     * null or blank value makes Double.parseDouble throw.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPileId() {
        return pileId;
    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public String getPileNumber() {
        return pileNumber;
    }

    public void setPileNumber(String pileNumber) {
        this.pileNumber = pileNumber;
    }

    /**
     * pileStyle and gunStyle are codes kept as text, so compare them against strings such as "0",
     * not against ints.
     */
    public String getPileStyle() {
        return pileStyle;
    }

    public void setPileStyle(String pileStyle) {
        this.pileStyle = pileStyle;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Compare this code with equals on the string, as with the other code fields. Using == on two
     * Strings checks identity only.
     */
    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * ChargingPowerResp reads power into a float, but this field keeps it as text. So "21.00"
     * stays "21.00" and needs parsing before any arithmetic.
     */
    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Held as text like the other durations. Parse it with Integer.parseInt before comparing,
     * because string order puts "10" before "9".
     */
    public String getDurationCharge() {
        return durationCharge;
    }

    public void setDurationCharge(String durationCharge) {
        this.durationCharge = durationCharge;
    }

    public String getStateCollection() {
        return stateCollection;
    }

    public void setStateCollection(String stateCollection) {
        this.stateCollection = stateCollection;
    }

    /**
     * Start times arrive as formatted text and are not parsed here. Any date handling must first
     * parse them with the pattern the server uses.
     */
    public String getStartTimeAppointment() {
        return startTimeAppointment;
    }

    public void setStartTimeAppointment(String startTimeAppointment) {
        this.startTimeAppointment = startTimeAppointment;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
