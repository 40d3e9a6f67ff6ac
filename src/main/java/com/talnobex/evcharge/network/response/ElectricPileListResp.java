package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.ElectricPileListItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ElectricPileListResp extends CommonResp {

    /**
     * status"获取充电桩列表 resultCode 0 (int):将要执行结果,控制器使用方法代表将要返回的返回码 resultMsg 0 (String): 0成功
     * 1系统错误 其他自由定义 plies 0 (String): [ { pileId id serialNumber 序列号 chargePointName 名称
     * groupId 所属群组id } ] [{"pileId":"577","groupId":"944","serialNumber":
     * "4233ff6baf5244c99c94b735003d3cec","chargePointName":"123"}]
     */
    private static final long                   serialVersionUID = 1L;

    /**
     * The key "plies" must match the server's spelling. It is null when absent. Each sample item
     * has pileId, groupId, serialNumber and chargePointName.
     */
    @SerializedName("plies")
    private ArrayList<ElectricPileListItem> plies;

    public ArrayList<ElectricPileListItem> getPlies() {
        return plies;
    }

    public void setPlies(ArrayList<ElectricPileListItem> plies) {
        this.plies = plies;
    }

}
