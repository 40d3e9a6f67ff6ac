/*
 * Describes one points entry that Gson reads from JSON. The fields mirror the keys in each
 * @SerializedName and are exposed through getters only.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PointDetailItem implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("groupName")
    private String groupName;

    /**
     * Points arrive as a string, not a number, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("integral")
    private String integral;

    @SerializedName("integralValidity")
    private String integralValidity;

    /**
     * Money is a double, so a JSON number here is read directly; if the key is absent, it stays
     * 0.0.
     */
    @SerializedName("money")
    private double money;

    @SerializedName("name")
    private String name;

    @SerializedName("style")
    private int style;

    @SerializedName("time")
    private String time;

    public String getCode() {
        return code;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralValidity() {
        return integralValidity;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public String getTime() {
        return time;
    }
}
