package com.talnobex.evcharge.presenter;

/**
 * Implementers must also provide everything PileOperationView declares. Both methods take an order
 * id.
 */
public interface CustomerActions extends PileOperationView{
    void loadOrder(String orderId);

    void cancelOrder(String orderId);
}
