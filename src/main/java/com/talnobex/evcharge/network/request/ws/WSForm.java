/*
 * Extends the shared header fields with one generic payload, written by Gson under key param.
 */
package com.talnobex.evcharge.network.request.ws;

import com.google.gson.annotations.SerializedName;

public class WSForm<T> extends BaseWSForm {

    @SerializedName("param")
    private T param;

    public void setParam(T param) {
        this.param = param;
    }
}
