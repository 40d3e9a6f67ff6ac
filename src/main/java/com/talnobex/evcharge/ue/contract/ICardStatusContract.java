/*
 * View contract for a card status screen that the presenter can close.
 */
package com.talnobex.evcharge.ue.contract;

public interface ICardStatusContract extends BaseContract {
    void closeActivity();
}
