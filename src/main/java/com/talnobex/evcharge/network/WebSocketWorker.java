/*
 * Turns WebSocket callbacks into event-bus posts labelled with a tag, for which polling and
 * subscription are the two constants defined here. Opening and errors post a WebSocketCon with
 * true or false, and each non-empty text frame becomes a WSResp. A close is only logged, so
 * listeners see errors but not ordinary closes.
 */
package com.talnobex.evcharge.network;

import android.util.Log;

import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.entity.WebSocketCon;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketWorker extends WebSocketClient {

	public static final int TAG_POLLING = 1;
	public static final int TAG_SUBSCRIPTION = 2;
	
	private static final String TAG = WebSocketWorker.class.getSimpleName();

    private int tag;
	public WebSocketWorker(URI serverUri, Draft protocolDraft,
			Map<String, String> httpHeaders, int connectTimeout,int tag) {
		super(serverUri, protocolDraft, httpHeaders, connectTimeout);
		this.tag = tag;
	}
	
	/**
	 * Changing the tag affects every event this connection posts afterwards.
	 */
	public void setTag(int tag) {
		this.tag = tag;
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		Log.e(TAG, "onClose::" + code + " " + reason + " " + remote);
		
	}

	@Override
	public void onError(Exception ex) {
		Log.e(TAG, "onError::" + ex.getMessage());
		EventBusManager.getInstance().post(new WebSocketCon(false, tag));
	}

	@Override
	public void onMessage(String data) {
	    Log.i(TAG, "onMessage data::" + data);
		WSResp resp = new WSResp();
        resp.setTag(tag);
		// Empty or null frames are dropped without posting, even though resp was already created.
		if (data == null || data.equals("")){
			return ;
		}
        try {
            JSONObject json = new JSONObject(data);
            resp.setSuccess(true);
            // dataType, result and message are required, and a missing one sends the frame out as
            // result "0" with success false; data is optional and forwarded as its JSON text.
            resp.setDataType(json.getString("dataType"));
            resp.setResult(json.getString("result"));
            resp.setMessage(json.getString("message"));
            if (json.optJSONObject("data") != null){
                resp.setData(json.optJSONObject("data").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resp.setResult("0");
            resp.setSuccess(false);
        } finally {
            // Posting in finally means every non-empty frame produces an event, whether it parsed
            // or not.
            EventBusManager.getInstance().post(resp);
        }

	}

	@Override
	public void onOpen(ServerHandshake state) {
		Log.i(TAG, "onOpen");
		EventBusManager.getInstance().post(new WebSocketCon(true, tag));
	}

}
