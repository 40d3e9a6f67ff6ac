/*
 * Two result callbacks, one for the phone and one for the code; the code result also carries data.
 */
package com.talnobex.evcharge.presenter;

public interface PhoneCodeContract {

    void onPhoneResult(String code, String message);

    void onCodeResult(String code, String message, String data);
}
