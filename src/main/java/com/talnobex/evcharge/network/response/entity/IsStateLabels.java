/*
 * Has setters and no getters for its name, value and boolean state; Gson reads and writes them
 * under the keys name, state and value.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IsStateLabels implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("state")
    private boolean state;

    @SerializedName("value")
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
