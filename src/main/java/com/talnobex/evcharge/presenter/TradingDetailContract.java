/*
 * Declares loading a trade record by serial number and paying its total amount.
 */
package com.talnobex.evcharge.presenter;

public interface TradingDetailContract{
    void queryDetail(String serialNumber, String userId);

    public void pay(double totalAmount, String serialNumber, String userId, int orderType, boolean needInvoice, String plateNumber);

}
