package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class ElectricPileListBlackListResp extends CommonResp {

    /**
     * 桩主增加黑名单 status"增加或删除黑名单 resultCode 0 (int):将要执行结果,控制器使用方法代表将要返回的返回码 resultMsg 0
     * (String): 0增加成功 1系统错误 2没有这个用户 3从群组移除 4从组管理者中移除 5用户ID无效 6增加或删除方式无效 blacklist 0
     * (String):加入黑名单用户id {"resultCode":"0","resultMsg":"Modify blackList of the group Successfully, but not exist a,e",
     * "blackList":"a,e"} {"resultCode":"0","resultMsg":"Modify blackList of the group Successfully."}
     */
    private static final long serialVersionUID = 6961392145768608957L;
    /**
     * Defaults to "" so that a response without "blackList", like the second sample, leaves a
     * String rather than null. The first sample sends comma-separated ids.
     */
    @SerializedName("blackList")
    private String            blackList        = "";

    public String getBlackList() {
        return blackList;
    }

    public void setBlackList(String blackList) {
        this.blackList = blackList;
    }

}
