/*
 * One gun or pile at a station, the element type that StationInfo groups under each charge type,
 * with its appointments, power, plate, voltage range, state of charge and status. Gson fills it,
 * and the class has only getters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class StationPile implements Serializable {

    /**
     * appointments is null rather than empty when the key is missing, and the getter returns the
     * list itself.
     */
    @SerializedName("appointments")
    private ArrayList<GetGroupAppointmentInfoTimeItem> appointments;

    /**
     * chargeEndTime and chargeFullTime are ints here, while PileStatusInfo holds chargeFullTime as
     * a string, so values do not move between the two without conversion.
     */
    @SerializedName("chargeEndTime")
    private int chargeEndTime;

    @SerializedName("chargeFullTime")
    private int chargeFullTime;

    /**
     * chargeType is a string in this class, unlike the int in PileStatusInfo.
     */
    @SerializedName("chargeType")
    private String chargeType;

    @SerializedName("chargeTypeName")
    private String chargeTypeName;

    @SerializedName("gunName")
    private String gunName;

    @SerializedName("gunNum")
    private String gunNum;

    @SerializedName("maxPower")
    private int maxPower;

    @SerializedName("maxToAppointment")
    private int maxToAppointment;

    @SerializedName("normalToAppointment")
    private int normalToAppointment;

    /**
     * platNum and platNumStr are two separate keys, both strings.
     */
    @SerializedName("platNum")
    private String platNum;

    @SerializedName("platNumStr")
    private String platNumStr;

    @SerializedName("serialInStation")
    private String serialInStation;

    @SerializedName("soc")
    private String soc;

    /**
     * status is a raw int code, and 0 is also what a missing key gives.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("volRang")
    private String volRang;

    public ArrayList<GetGroupAppointmentInfoTimeItem> getAppointments() {
        return appointments;
    }

    public int getChargeEndTime() {
        return chargeEndTime;
    }

    public int getChargeFullTime() {
        return chargeFullTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getGunName() {
        return gunName;
    }

    public String getGunNum() {
        return gunNum;
    }

    public int getMaxPower() {
        return maxPower;
    }

    public int getMaxToAppointment() {
        return maxToAppointment;
    }

    public int getNormalToAppointment() {
        return normalToAppointment;
    }

    public String getPlatNum() {
        return platNum;
    }

    public String getPlatNumStr() {
        return platNumStr;
    }

    public String getSerialInStation() {
        return serialInStation;
    }

    public String getSoc() {
        return soc;
    }

    public int getStatus() {
        return status;
    }

    public String getVolRang() {
        return volRang;
    }
}
