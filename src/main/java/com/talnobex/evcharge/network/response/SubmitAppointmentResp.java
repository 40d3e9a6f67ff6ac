package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.SubmitAppointmentItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Owner appointment time slots. Adding a slot can fail with resultCode 2, 2001, 2002 or 2003. A
 * query returns 0 with data, or 2 when there is none.
 */
public class SubmitAppointmentResp extends CommonResp {

    /**
     * 桩主预约时间段
     * status"书记或者查询桩主预约时间段
     * 桩主添加预约时间段的时候请求resultCode
     * 2:代表传入的时间格式错误或者其他参数为空等直接参数出错的问题2001:表示预约的当前时间已在预约时间段之内2002:表示已有该时间段2003:
     * 表示当前时间段已超过该预约组最大预约数
     * 查询抽取resultCode0：表示已有预约0不为空的数据2：没有数据时 resultMsg
     * 0成功其他对应未处理错误码 其他自由定义 appointmentinfo 2resultCode:0时返回预约数据的集合 startTime: 预约开始时间
     * endTime
     * : 预约结束时间 appointmentId : 对应预约主键索引 (long) serialNumber : 对应桩序列号 phone
     * : 预约者手机号码 address : 预约者对应的地址
     */
    private static final long                      serialVersionUID = -2180735070257148282L;

    /**
     * Stays null unless the response carries "appointmentInfo". Per the server notes, that happens
     * only with resultCode 0.
     */
    @SerializedName("appointmentInfo")
    private ArrayList<SubmitAppointmentItem> appointmentInfo  = null;

    public ArrayList<SubmitAppointmentItem> getAppointmentInfo() {
        return appointmentInfo;
    }

    public void setAppointmentInfo(ArrayList<SubmitAppointmentItem> appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }

}
