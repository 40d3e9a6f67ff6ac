package com.talnobex.evcharge.ue.presenter;

/**
 * In this variant the second argument is named mode; elsewhere it is named extra.
 */
public interface IOneCardPresenter {
    /**
     * 充电记录列表
     * @param userId 用户id
     */
    void getChargeList(String userId, String mode);
}
