/*
 * Carries a group's appointment state as Gson reads it: status, serialInGroup, maxToAppointment,
 * style, a typed appointments list and an untyped dataList. No constructor is declared, so the
 * implicit no-argument one is used.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约画面预约情报实体类
 */
public class GetGroupAppointmentInfoItem  implements Serializable {
    private static final long serialVersionUID = -98937088240255035L;
    @SerializedName("status")
    private int status;

    @SerializedName("serialInGroup")
    private int serialInGroup;

    @SerializedName("maxToAppointment")
    private int maxToAppointment;

    /**
     * Starts null and stays null when the JSON has no appointments key, so callers must check it
     * before iterating. Gson builds an ArrayList because the field is declared with that type.
     */
    @SerializedName("appointments")
    private ArrayList<GetGroupAppointmentInfoTimeItem> appointments = null;

    /**
     * Each map holds whatever the JSON object contained. Gson's default Object handling turns JSON
     * numbers into Double, so a value sent as 2 arrives as 2.0.
     */
    @SerializedName("dataList")
    private List<Map<String, Object>> dataList = null;

    @SerializedName("style")
    private int style;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSerialInGroup() {
        return serialInGroup;
    }

    public void setSerialInGroup(int serialInGroup) {
        this.serialInGroup = serialInGroup;
    }

    public int getMaxToAppointment() {
        return maxToAppointment;
    }

    public void setMaxToAppointment(int maxToAppointment) {
        this.maxToAppointment = maxToAppointment;
    }

    public ArrayList<GetGroupAppointmentInfoTimeItem> getAppointments() {
        return appointments;
    }

    public void setAppointments(ArrayList<GetGroupAppointmentInfoTimeItem> appointments) {
        this.appointments = appointments;
    }

    public List<Map<String, Object>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
