/*
 * Reply with a single serialNum string, null when the server omits it.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class ResultStartResp extends CommonResp {

    @SerializedName("serialNum")
    private String serialNum;

    public String getSerialNum() {
        return serialNum;
    }
}
