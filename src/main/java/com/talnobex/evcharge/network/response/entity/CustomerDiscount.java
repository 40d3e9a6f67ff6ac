/*
 * Holds one station's discount for a customer: station id, name, address, strategy name and three
 * rate and rate-type pairs for electricity, service and stay, read by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CustomerDiscount implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("chargeStationId")
    private String chargeStationId;

    @SerializedName("chargeStationName")
    private String chargeStationName;

    @SerializedName("discountStrategyName")
    private String discountStrategyName;

    /**
     * Each rate is a double paired with an int rate type; the type is stored separately and not
     * applied here, so code computing a price must read both.
     */
    @SerializedName("electricityRate")
    private double electricityRate;

    /**
     * Rate types are primitive ints, so a missing key gives 0 and looks like a sent 0.
     */
    @SerializedName("electricityRateType")
    private int electricityRateType;

    @SerializedName("serviceRate")
    private double serviceRate;

    @SerializedName("serviceRateType")
    private int serviceRateType;

    @SerializedName("stayRate")
    private double stayRate;

    @SerializedName("stayRateType")
    private int stayRateType;

    public String getAddress() {
        return address;
    }

    public String getChargeStationId() {
        return chargeStationId;
    }

    public String getChargeStationName() {
        return chargeStationName;
    }

    public String getDiscountStrategyName() {
        return discountStrategyName;
    }

    public double getElectricityRate() {
        return electricityRate;
    }

    public int getElectricityRateType() {
        return electricityRateType;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public int getServiceRateType() {
        return serviceRateType;
    }

    public double getStayRate() {
        return stayRate;
    }

    public int getStayRateType() {
        return stayRateType;
    }
}
