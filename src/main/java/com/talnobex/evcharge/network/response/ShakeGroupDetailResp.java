/*
 * Response wrapper that adds one charging point's details to CommonResp, read from the
 * chargePointInfo object into a ShakeGroupDetailItem.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.ShakeGroupDetailItem;
import com.google.gson.annotations.SerializedName;

public class ShakeGroupDetailResp extends CommonResp {

    /**
     * { "resultCode":"0","resultMsg":"Get chargePoint info success.",
     * "chargePointInfo"
     * :{"pileId":"24534","signalStrength":"99","numberOfGun":"1",
     * "continueElectric":
     * "1.00","groupName":"pp","groupId":"24159","address":
     * "..." ,"startTime":"2016-09-20 20:05","longitude":
     * "...","latitude":"...","groupPic":
     * "3911_20170118174428469_thumbnail.jpg", "currentStatus":"0"} }
     */
    private static final long                  serialVersionUID = 1L;

    /**
     * 充电桩信息
     */
    @SerializedName("chargePointInfo")
    private ShakeGroupDetailItem pile;

    /**
     * The getter is named getPile, but the JSON key is chargePointInfo. It returns null when that
     * object is missing from the response.
     */
    public ShakeGroupDetailItem getPile() {
        return pile;
    }

    public void setPile(ShakeGroupDetailItem pile) {
        this.pile = pile;
    }

}
