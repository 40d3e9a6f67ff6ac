/*
 * Posts StringResp results to the event bus tagged with the request id, in the same way
 * NetSubscriber does for typed responses.
 */
package com.talnobex.evcharge.network;

import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.util.DebugLog;

import io.reactivex.observers.DisposableObserver;

public class StringNetSubscriber extends DisposableObserver<StringResp> {

	private Object[] viewData;
	private int tag;
	public StringNetSubscriber(int tag) {
		this.tag = tag;
	}
	
	@Override
	public void onComplete() {
		DebugLog.logDebug("StringNetSubscriber", "onCompleted::");
	}

	@Override
	public void onError(Throwable e) {
		try {
			// Error events carry only the tag and success false, with no message or viewData, so
			// receivers cannot rely on either.
			StringResp strResp = StringResp.class.newInstance();
			strResp.setSuccess(false);
			strResp.setTag(tag);
			EventBusManager.getInstance().post(strResp);
		} catch (InstantiationException e2) {
			e2.printStackTrace();
		} catch (IllegalAccessException e2) {
			e2.printStackTrace();
		} 
		e.printStackTrace();
		
	}
	/**
	 * Varargs, so callers can pass the values directly without building an array.
	 */
	public void setViewData(Object... viewData) {
		this.viewData = viewData;
	}

	@Override
	public void onNext(StringResp t) {
		DebugLog.logDebug("StringNetSubscriber", "onNext::"+t.getContent());
		t.setSuccess(true);
		t.setTag(tag);
		t.setViewDatas(viewData);
		EventBusManager.getInstance().post(t);
		
	}

}
