package com.talnobex.evcharge.ue.presenter;

/**
 * Paged favourite stations, where page size and index are strings. Removal is by depot id.
 */
public interface IFavoritePresenter {
    /**
     * 分页获取收藏电站接口
     * @param userId
     * @param pageSize
     * @param pageIndex
     */
    void getUserCollections(String userId, String pageSize, String pageIndex);

    /**
     * 删除收藏的电站
     * @param userId
     * @param depotId
     */
    void delUserCollections(String userId, String depotId);


}
