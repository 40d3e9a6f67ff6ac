package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.GetMyPilesListItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 功能描述：获取桩主拥有桩列表接口（获取所有群中桩总列表）
 */
public class GetMyPilesListResp extends CommonResp {

    /**
     * 获取桩主拥有桩列表 status"获取群中桩总列表(在群中，且目前是保留状态) resultCode 0 (int):将要执行结果,控制器使用方法代表将要返回的返回码
     * resultMsg 0 (String): 0：成功 1：系统错误 2：用户没有拥有桩 其他自由定义 plies 0 (detail):
     * detail groupName 0 (String): 群组名 groupId 0 (String): 群组id pileId 0 (String):
     * 桩id pileName 0 (String): 桩名 pileAddress 0 (String): 地址 category 0 (int): 类别
     * 0快充 1慢充 gunStyle 0 (int): 枪类型 0：标准枪 1：国标枪 {"resultCode":"0","resultMsg":
     * "get pile list success."
     * ,"plies":[{"groupName":"桩主组","pileId":"580","state":"0",
     * "gunStyle":"0","category":
     * "0","thirdPartyState":"0","groupId":"946","pileAddress":"","pileName"
     * :"Ck-Test-02"},{"groupName":"测试桩主群组","pileId":"584","state":"0",
     * "gunStyle":"0","category"
     * :"1","groupId":"947","pileAddress":"","pileName":"Ck5"},{"groupName"
     * :"桩主组","pileId":"585","state"
     * :"0","gunStyle":"0","category":"0","groupId"
     * :"946","pileAddress":"","pileName":"Ck-Test-04"},
     * {"groupName":"桩主组","pileId":"586","state":"0","gunStyle":"0","category":"0","groupId":"946","pileAddress":"","pileName":"Test10"}]}
     */
    private static final long                     serialVersionUID = -3560483418626724387L;

    /**
     * The key "plies" must match the server's spelling, and the list is null when absent. Sample
     * items send category and gunStyle as quoted "0" or "1".
     */
    @SerializedName("plies")
    private ArrayList<GetMyPilesListItem> plies;

    public ArrayList<GetMyPilesListItem> getPlies() {
        return plies;
    }

    public void setPlies(ArrayList<GetMyPilesListItem> plies) {
        this.plies = plies;
    }

}
