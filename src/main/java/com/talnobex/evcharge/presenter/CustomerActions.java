package com.talnobex.evcharge.presenter;

/**
 * Implementers must also provide everything PileOperationView declares. Both methods take a user
 * id.
 */
public interface CustomerActions extends PileOperationView{
    void submitScanRequest(String userId);

    void queryUserInfo(String userId);
}
