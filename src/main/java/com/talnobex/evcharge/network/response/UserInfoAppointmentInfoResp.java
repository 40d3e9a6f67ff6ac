/*
 * Holds the reply for an appointment-detail request: along with whatever CommonResp carries, Gson
 * fills one appointmentInfo object from the JSON key of the same name.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.UserInfoAppointmentInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 获取预约充电详情接口
 *
 */
public class UserInfoAppointmentInfoResp extends CommonResp {
    
    private static final long serialVersionUID = 1L;
    // 预约充电信息对象 对象必须
    @SerializedName("appointmentInfo")
    private UserInfoAppointmentInfo appointmentInfo;
    
    /**
     * Gives back the object Gson built, or null when the reply had no appointmentInfo key.
     */
    public UserInfoAppointmentInfo getAppointmentInfo() {
        return appointmentInfo;
    }

    public void setAppointmentInfo(UserInfoAppointmentInfo appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }

    
}
