/*
 * Holds the reply for the favourites-list request: along with whatever CommonResp carries, Gson
 * fills an optional list of collection items from the collectionInfos key.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.UserInfoCollectionInfoItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 我的收藏列表接口
 *
 */
public class UserInfoCollectionInfoResp extends CommonResp {
    
    private static final long serialVersionUID = 1L;
    // 收藏列表信息对象数组 list<UserInfoCollectionInfoItem> 对象可选
    @SerializedName("collectionInfos")
    private ArrayList<UserInfoCollectionInfoItem> collectionInfos;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this response; it is
     * null when the reply had no collectionInfos key.
     */
    public ArrayList<UserInfoCollectionInfoItem> getCollectionInfos() {
        return collectionInfos;
    }

    public void setCollectionInfos(
            ArrayList<UserInfoCollectionInfoItem> collectionInfos) {
        this.collectionInfos = collectionInfos;
    }

    
}
