/*
 * Callback that receives an id string and an integer result code.
 */
package com.talnobex.evcharge.presenter;

public interface ResultCallback2
{
	void onRequestResult(String sid, int resultCode);


}
