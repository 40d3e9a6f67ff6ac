package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.ShakeGoAppointmentItem;
import com.google.gson.annotations.SerializedName;

/**
 * The user's current scheduled appointment.
 */
public class ShakeGoAppointmentResp extends CommonResp {

    /**
     * "获取当前定时预约" resultCode 0 (int):将要执行结果,控制器使用方法代表将要返回的返回码 resultMsg 0 (String): 0表示操作成功
     * 1系统错误 2 其他自由定义 appoinmetInfo 0 返回预约数据 appointmentId 0 (int): 预约记录ID
     * serialNumber 0 (String): 预约桩序列号 pileId 0 (int): 预约桩ID pileAddress 0 (String): 预约桩地址
     * groupName 0 (String): 预约桩所属群组 groupId 0 (String): 所属群ID startTime 0 (String):
     * 预约开始时间 endTime 0 (String): 预约结束时间 { "resultCode":"0","resultMsg":
     * "get current appointment information success.",
     * "appoinmetInfo":[{"pileAddress":"123124441123",
     * "appointmentId":"20539",
     * "startTime":"2016-8-11 19:16",
     * "groupName":"5bin","endTime":"2016-8-12 19:01","serialNumber":
     * "c5bb1752-54b8-4d39-91c0
     * -8e53f1f2a6ad","pileId":"20572","groupId":"20525"} ] }
     */
    private static final long                   serialVersionUID = 1L;

    /**
     * 预约返回的信息
     */
    @SerializedName("appoinmetInfo")
    private ShakeGoAppointmentItem appointmentInfo;

    /**
     * Binds to the server key "appoinmetInfo" exactly as spelled there, regardless of the Java
     * name. It is null when absent.
     */
    public ShakeGoAppointmentItem getAppointmentInfo() {
        return appointmentInfo;
    }

    public void setAppointmentInfo(ShakeGoAppointmentItem appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }

}
