/*
 * A pile entry parsed by Gson. It holds the group name, the number in the group, status, style,
 * and working-day and holiday start and end times as strings, plus a list of appointment time
 * items and a list of untyped maps. dataList is the only field with a setter, so it can be
 * replaced after parsing.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetMyPilesListItem implements Serializable {

    /**
     * Declared as ArrayList, so Gson builds an ArrayList for this key. The getter returns that
     * same list, not a copy.
     */
    @SerializedName("appointments")
    private ArrayList<GetMyPilesListTimeItem> appointments;

    /**
     * Each entry is an untyped map that Gson fills with its own default types, so JSON numbers
     * arrive as Double.
     */
    @SerializedName("dataList")
    private List<Map<String,Object>> dataList;

    @SerializedName("endTimeHoliday")
    private String endTimeHoliday;

    @SerializedName("endTimeWorkingDay")
    private String endTimeWorkingDay;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("numberInGroup")
    private String numberInGroup;

    @SerializedName("startTimeHoliday")
    private String startTimeHoliday;

    @SerializedName("startTimeWorkingDay")
    private String startTimeWorkingDay;

    @SerializedName("status")
    private String status;

    @SerializedName("style")
    private String style;

    public ArrayList<GetMyPilesListTimeItem> getAppointments() {
        return appointments;
    }

    public List<Map<String,Object>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String,Object>> dataList) {
        this.dataList = dataList;
    }

    public String getEndTimeHoliday() {
        return endTimeHoliday;
    }

    public String getEndTimeWorkingDay() {
        return endTimeWorkingDay;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getNumberInGroup() {
        return numberInGroup;
    }

    public String getStartTimeHoliday() {
        return startTimeHoliday;
    }

    public String getStartTimeWorkingDay() {
        return startTimeWorkingDay;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }
}
