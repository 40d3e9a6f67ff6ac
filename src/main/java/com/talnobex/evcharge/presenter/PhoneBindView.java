/*
 * Single action that takes a phone number and a code to bind the phone.
 */
package com.talnobex.evcharge.presenter;

public interface PhoneBindView {
     void bindPhone(String phone, String code);
}
