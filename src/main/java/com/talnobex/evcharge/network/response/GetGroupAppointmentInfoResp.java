/*
 * Response wrapper that adds a list of pile timing details to CommonResp, read from the piles key
 * into GetGroupAppointmentInfoItem objects.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.GetGroupAppointmentInfoItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetGroupAppointmentInfoResp extends CommonResp {

    /**
     * 功能描述: 获取组预约详情
     */

    private static final long                        serialVersionUID = 8102423273678895411L;
    /**
     * 充电桩定时详情
     */
    @SerializedName("piles")
    private ArrayList<GetGroupAppointmentInfoItem> piles;

    /**
     * Returns null when the response has no piles key.
     */
    public ArrayList<GetGroupAppointmentInfoItem> getPiles() {
        return piles;
    }

    public void setPiles(ArrayList<GetGroupAppointmentInfoItem> piles) {
        this.piles = piles;
    }

}
