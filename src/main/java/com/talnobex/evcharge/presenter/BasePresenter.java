/*
 * Shared base for presenters: it holds the TtApi, the attached context and view of type T, and an
 * optional WebSocket with a repeating heartbeat timer and a separate one-shot over timer.
 * connectWebSocket opens a TLS socket whose URL carries the user id and token. sendCleanAll,
 * startHeartbeat and disconnectWebSocket act only while webSocket is set and connected is true,
 * and this class itself only ever clears that flag. Each timer start cancels the previous timer of
 * its kind, so at most one of each is pending.
 */
package com.talnobex.evcharge.presenter;

import android.content.Context;
import android.util.Log;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.WebSocketWorker;
import com.talnobex.evcharge.network.request.ws.BaseWSForm;
import com.talnobex.evcharge.network.request.ws.WSForm;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.GsonHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class BasePresenter<T> {
    private final String TAG = BasePresenter.class.getSimpleName();

    protected TtApi ttApi;

    protected WebSocketWorker webSocket;
    protected boolean connected = false;

    // websocket
    protected Timer timer;
    protected Timer overTimer;
    /**
     * Bare hashCode(); most subclasses here add 1 to 3 to hashCode() for their request tags, which
     * keeps those tags apart from this value.
     */
    public final int socketTag = this.hashCode();

    private SSLSocketFactory createSslSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sSLContext = SSLContext.getInstance("TLS");
        // Null arguments make JSSE use its default key managers, trust managers and random source.
        sSLContext.init(null, null, null);
        return sSLContext.getSocketFactory();
    }

    protected Context context;

    protected T view;

    protected void sendCleanAll() {
        // Skipped silently when there is no socket or connected is false.
        if(webSocket != null && connected){
            BaseWSForm wsForm = new WSForm<>();
            wsForm.setUserId(TTApplication.getInstance().getUserId_2());
            wsForm.setToken(TTApplication.getInstance().getToken());
            wsForm.setPushType(1);
            wsForm.setDataType("cleanAll");

            String data = GsonHelper.getGson().toJson(wsForm);
            webSocket.send(data);
        }
    }

    public void connectWebSocket() {
        try {
            String url = AppUrlManager.websocketUrl+ "?userId="+TTApplication.getInstance().getUserId_2()+"&token="+TTApplication.getInstance().getToken();
            // the token stays out of the log
            Log.i(TAG, "uri::::" + AppUrlManager.websocketUrl);
            URI uri = new URI(url);
            if (TTApplication.getInstance().isDebug()) {
                // This is a process-wide library flag, so debug builds get java_websocket debug
                // output for every connection.
                org.java_websocket.WebSocketImpl.DEBUG = true;
            }
            HashMap<String, String> map = new HashMap<>();
            webSocket = new WebSocketWorker(uri, new org.java_websocket.drafts.Draft_17(), map, 0, socketTag);
            // The socket has to be set before connect() so that the connection runs over TLS.
            webSocket.setSocket(createSslSocketFactory().createSocket());
            webSocket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, such as socket creation, drops the half-built worker so that
            // later guards see no socket.
            webSocket = null;
            e.printStackTrace();
            connected = false;
            return;
        }
    }

    public void disconnectWebSocket() {
        if (webSocket == null || !connected)
            return;

        // The heartbeat stops first, so the timer thread does not ping a closed socket.
        stopTimerTask();
        webSocket.close();
        webSocket = null;
    }

    protected void startHeartbeat() {
        if (webSocket != null && connected) {
            // Repeats every 30 * 1000 = 30000 ms, with the first run at once; the task cancels its
            // own timer once the socket is gone or closed.
            startTimerTask(new TimerTask() {
                @Override
                public void run() {
                    if (webSocket != null && webSocket.isOpen()) {
                        webSocket.sendPing();
                    } else {
                        stopTimerTask();
                    }
                }
            }, 30 * 1000);
        }
    }



    public void attachContext(Context mContext) {
        this.context = mContext;
    }

    public void attachView(T mView) {
        this.view = mView;
    }

    /**
     * Runs overTimerTask once, after overTime ms; a null task only cancels the pending one.
     */
    public void startOverTimerTask(TimerTask overTimerTask, long overTime) {
        stopOverTimerTask();
        if (overTimerTask == null) {
            return;
        }
        DebugLog.logDebug(TAG, "startOverTimerTask");
        overTimer = new Timer();
        overTimer.schedule(overTimerTask, overTime);
    }

    protected void startTimerTask(TimerTask timerTask, long intervalTime) {
        stopTimerTask();
        if (timerTask == null) {
            return;
        }
        DebugLog.logDebug(TAG, "startTimerTask");
        timer = new Timer();
        // Fixed-delay scheduling: each run is scheduled intervalTime ms after the previous run
        // actually started.
        timer.schedule(timerTask, 0, intervalTime);
    }

    public void stopOverTimerTask() {
        DebugLog.logDebug(TAG, "stopOverTimerTask");
        if (overTimer != null) {
            overTimer.cancel();
            // Set to null because a cancelled Timer cannot schedule again, so the next start
            // builds a new one.
            overTimer = null;
        }
    }

    protected void stopTimerTask() {
        DebugLog.logDebug(TAG, "stopTimerTask");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
