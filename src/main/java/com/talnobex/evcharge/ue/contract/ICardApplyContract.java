/*
 * View contract for a card application screen that sets a receiver or a result, or closes.
 */
package com.talnobex.evcharge.ue.contract;

public interface ICardApplyContract extends BaseContract {
    void closeActivity();

    void setReceiver(String receiver);

    void setResult();
}
