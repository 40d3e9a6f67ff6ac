/*
 * Wraps a nested UserStatusInfo read from the userStateInfo key; note the JSON key says State
 * while the type says Status.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.UserStatusInfo;

public class UserCurrentStatusDataResp extends BaseDataResp {

    @SerializedName("userStateInfo")
    private UserStatusInfo userStateInfo;

    public UserStatusInfo getUserStateInfo() {
        return userStateInfo;
    }
}
