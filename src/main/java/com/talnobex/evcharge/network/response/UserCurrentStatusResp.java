/*
 * Gson target for a user-status reply that carries a nested "data" object plus many top-level
 * fields about a pile, its group, timing and charges, all read-only after parsing. Keys missing
 * from the JSON leave object fields null and numeric fields 0, so a 0 here cannot be told apart
 * from an absent value.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.entity.GetSectionChargeItem;
import com.talnobex.evcharge.network.response.data.UserCurrentStatusDataResp;
import java.util.List;

public class UserCurrentStatusResp extends CommonResp {

    @SerializedName("address")
    private String address;

    @SerializedName("data")
    private UserCurrentStatusDataResp data;

    /**
     * A float keeps only about seven significant digits, so a rate of 0.85 is stored as roughly
     * 0.8500000238.
     */
    @SerializedName("discountRate")
    private float discountRate;

    @SerializedName("durationAppointment")
    private String durationAppointment;

    /**
     * This duration is read as an int, unlike the String durations around it. Gson rejects a
     * fractional value such as 12.5 here with a parse error for the whole reply.
     */
    @SerializedName("durationCharge")
    private int durationCharge;

    /**
     * The key is spelled "durationOcuupy" and must match the JSON exactly, or the field stays
     * null.
     */
    @SerializedName("durationOcuupy")
    private String durationOcuupy;

    @SerializedName("durationRemain")
    private String durationRemain;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("lastTime")
    private int lastTime;

    /**
     * Latitude and longitude arrive as text and must be parsed before any numeric use, and
     * Double.parseDouble throws on null or blank input.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("maxServiceCharge")
    private double maxServiceCharge;

    @SerializedName("minServiceCharge")
    private double minServiceCharge;

    @SerializedName("pileId")
    private String pileId;

    @SerializedName("pileNumber")
    private String pileNumber;

    @SerializedName("pileStyle")
    private String pileStyle;

    @SerializedName("power")
    private String power;

    /**
     * Filled from the "section" array as GetSectionChargeItem entries. Gson supplies an ArrayList,
     * or leaves the field null when the key is absent.
     */
    @SerializedName("section")
    private List<GetSectionChargeItem> section;

    @SerializedName("serialNumber")
    private String serialNumber;

    /**
     * serviceCharge is a float, while the min and max bounds are doubles. Comparing them widens
     * the float, so 0.1f becomes 0.10000000149 and tests greater than a bound of 0.1.
     */
    @SerializedName("serviceCharge")
    private float serviceCharge;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("startTimeAppointment")
    private String startTimeAppointment;

    @SerializedName("stayCharge")
    private double stayCharge;

    @SerializedName("userStatus")
    private int userStatus;

    public String getAddress() {
        return address;
    }

    public UserCurrentStatusDataResp getData() {
        return data;
    }

    public float getDiscountRate() {
        return discountRate;
    }

    public String getDurationAppointment() {
        return durationAppointment;
    }

    public int getDurationCharge() {
        return durationCharge;
    }

    public String getDurationOcuupy() {
        return durationOcuupy;
    }

    public String getDurationRemain() {
        return durationRemain;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getLastTime() {
        return lastTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getMaxServiceCharge() {
        return maxServiceCharge;
    }

    public double getMinServiceCharge() {
        return minServiceCharge;
    }

    public String getPileId() {
        return pileId;
    }

    public String getPileNumber() {
        return pileNumber;
    }

    public String getPileStyle() {
        return pileStyle;
    }

    public String getPower() {
        return power;
    }

    public List<GetSectionChargeItem> getSection() {
        return section;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeAppointment() {
        return startTimeAppointment;
    }

    public double getStayCharge() {
        return stayCharge;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
