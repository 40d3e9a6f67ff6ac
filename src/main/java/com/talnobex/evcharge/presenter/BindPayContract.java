/*
 * Receives bind and pay outcomes as strings: an operation name, plus a code or data, and a
 * message.
 */
package com.talnobex.evcharge.presenter;

public interface BindPayContract {
    void onBindResult(String operation, String code, String message);

    void onPayResult(String operation, String data, String payId, String code_msg);
}
