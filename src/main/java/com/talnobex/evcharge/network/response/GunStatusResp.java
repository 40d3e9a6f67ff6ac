/*
 * Reply with one int gunStatus, which reads 0 when the key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class GunStatusResp extends CommonResp {

    @SerializedName("gunStatus")
    private int gunStatus;

    public int getGunStatus() {
        return gunStatus;
    }
}
