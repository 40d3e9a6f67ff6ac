/*
 * Bridges RxJava network results to the event bus: each outcome becomes a CommonResp carrying the
 * request's tag and the caller's viewData, so a receiver can match the reply to its request.
 * Successes reuse the received object with success set true; errors build a fresh instance of cls
 * with success false and a user-readable message.
 */
package com.talnobex.evcharge.network;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.DebugLog;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class NetSubscriber<T extends CommonResp> extends DisposableObserver<T> {
	private Object[] viewData;
	private final long delayedTime = 0;
	/**
	 * newInstance in onError needs an accessible no-argument constructor; if it throws, the inner
	 * catch swallows it and no error event is posted.
	 */
	private Class<? extends CommonResp> cls;
	private int tag;
	
	public NetSubscriber(Class<? extends CommonResp> cls,int tag){
		this.cls = cls;
		this.tag = tag;
    }
	@Override
	public void onError(Throwable e) {
		DebugLog.logError("NetSubscriber", "onError::" + e.toString());
		try {
			String message = e.toString();
			// Checks run from most specific to the catch-all Exception branch, so only a Throwable
			// that is not an Exception keeps its toString() as the message.
			if (e instanceof ConnectException){
				message = TTApplication.getInstance().getString(R.string.network_disconnect_text);
			} else if (e instanceof UnknownHostException){

				message = TTApplication.getInstance().getString(R.string.order_server_err_text);
			} else if (e instanceof SocketTimeoutException){
				message = TTApplication.getInstance().getString(R.string.con_timeout_msg);
			}else if(e instanceof HttpException){
				int msgRes;
				msgRes = R.string.order_server_err_text;
				String httpMsg = e.toString();
				// Substrings of the exception text are tested in this order and the first hit
				// wins: a 403 response reads like "HTTP 403 ..." and picks err_403, while a status
				// containing none of these keeps the generic server error.
				if(httpMsg.contains("100")){
					msgRes = R.string.err_100;
				}else if(httpMsg.contains("101")){
					msgRes = R.string.err_101;
				}else if(httpMsg.contains("102")){
					msgRes = R.string.err_102;
				}else if(httpMsg.contains("103")){
					msgRes = R.string.err_103;
				}else if(httpMsg.contains("402")){
					msgRes = R.string.err_402;
				}else if(httpMsg.contains("403")){
					msgRes = R.string.err_403;
				}
				message = TTApplication.getInstance().getString(msgRes);
			}else if (e instanceof Exception){
				message = TTApplication.getInstance().getString(R.string.order_server_err_text);
			}
			CommonResp commonResp = cls.newInstance();
			commonResp.setSuccess(false);
			commonResp.setTag(tag);
			commonResp.setViewDatas(viewData);
			commonResp.setMessage(message);
			EventBusManager.getInstance().post(commonResp);
		}catch (Exception innerException){
			innerException.printStackTrace();
		}
		
	}
	@Override
	public void onComplete() {
	}
	/**
	 * Set before the response arrives; the same array goes out with both success and error events.
	 */
	public void setViewData(Object[] viewData) {
		this.viewData = viewData;
	}
	@Override
	public void onNext(T t) {
		t.setSuccess(true);
		t.setTag(tag);
		t.setViewDatas(viewData);
		EventBusManager.getInstance().post(t);
	}
   

}
