/*
 * Read-only point of accumulated income parsed by Gson: a float money amount and its time string.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetAccumulatedIncomeTimeItem implements Serializable {

    @SerializedName("money")
    private float money;

    @SerializedName("time")
    private String time;

    public float getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
