/*
 * Callback that receives a payment's success flag, serial and request tag.
 */
package com.talnobex.evcharge.presenter;

/**
 * 支付结果
 * 
 */
public interface PayResultCallback
{
	void onPayResult(boolean isSuccess, String paySerial, int tag);
	
}
