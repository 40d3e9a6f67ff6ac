/*
 * A single callback that receives an operation's result code and message.
 */
package com.talnobex.evcharge.presenter;

public interface OperationResultContract {
    void onOperationResult(String code, String message);
}
