/*
 * Holds one context and value string pair read by Gson from JSON; either is null when its key is
 * absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InvoiceTypeData implements Serializable {

    @SerializedName("context")
    private String context;

    @SerializedName("value")
    private String value;

    public String getContext() {
        return context;
    }

    public String getValue() {
        return value;
    }
}
