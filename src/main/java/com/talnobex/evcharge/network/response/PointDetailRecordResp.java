/*
 * Response wrapper that adds the points detail list to CommonResp, read from the integralDetail
 * key into PointDetailItem objects.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.PointDetailItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PointDetailRecordResp extends CommonResp {

    /**
     * { "resultCode":"0","resultMsg":"get integral list success.",
     * "integralDetail"
     * :[{"style":"0","reason":"充值成功","time":"2016-06-08 15:52:19","number":"10"}]}
     */
    private static final long                   serialVersionUID = 7116285546334566748L;

    /**
     * Null when the integralDetail key is absent. Each sample entry has style, reason, time and
     * number keys.
     */
    @SerializedName("integralDetail")
    private ArrayList<PointDetailItem> integralDetail;

    public ArrayList<PointDetailItem> getIntegralDetail() {
        return integralDetail;
    }

    public void setIntegralDetail(ArrayList<PointDetailItem> integralDetail) {
        this.integralDetail = integralDetail;
    }

}
