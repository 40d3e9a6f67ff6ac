/*
 * Common base for the presenters, holding the API, view, context, timers and a pile WebSocket.
 * createPileWebSocket opens a TLS WebSocket whose URL carries the user id and token. sendPing
 * keeps it alive through the shared polling timer, cleanWebSocket sends a clear-all message, and
 * destroyWebSocket stops the timer and closes the socket. startTimerTask and stopTimerTask manage
 * one repeating timer. startOverTimerTask and stopOverTimerTask manage a separate one-shot timer.
 */
package com.talnobex.evcharge.ue.presenter;

import android.content.Context;
import android.util.Log;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.WebSocketWorker;
import com.talnobex.evcharge.network.request.ws.WSForm;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.URLUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft_17;

/**
 * T is the view contract. Subclasses call methods on mView, so setmView and setmContext must be
 * called before any request or event handler runs.
 */
public class BasePresenter<T> {
    private final String TAG = BasePresenter.class.getSimpleName();

    protected TTApi ttApi;
    protected T mView;

    public void setmView(T mView) {
        this.mView = mView;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    protected Context mContext;
    protected Timer timer;

    //websocket控桩
    protected WebSocketWorker webSocketWorker;
    /**
     * This flag is cleared when connection setup throws. sendPing and cleanWebSocket act only
     * while it is true.
     */
    protected boolean isConnect = false;

    /**
     * The heart-beat tag equals this instance's hashCode. Subclasses derive their request tags as
     * hashCode plus small offsets, such as +1, +55 and +99, so each tag stays distinct within one
     * instance.
     */
    public final int TAG_HEART_BEAT = this.hashCode();

    //定时停止充电
    protected Timer overTimer;

    //创建桩WebSocket连接
    public void createPileWebSocket() {
                try {
                    // The user id and token travel as query parameters. The log line below prints
                    // only the base URL.
                    String webSocketUrl = URLUtil.WS_PILEINFO_URL + "?userId=" + TTApplication.getInstance().getUserId_2() + "&token=" + TTApplication.getInstance().getToken();
                    Log.i(TAG, "uri::::" + URLUtil.WS_PILEINFO_URL);
                    URI uri = new URI(webSocketUrl);
                    // WebSocketImpl.DEBUG is static, so enabling it affects every WebSocket in the
                    // process.
                    if (TTApplication.getInstance().isDEBUG()) {
                        WebSocketImpl.DEBUG = true;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    // The worker receives an empty header map and TAG_HEART_BEAT as its tag.
                    webSocketWorker = new WebSocketWorker(uri, new Draft_17(), map, 0, TAG_HEART_BEAT);
                    // The TLS socket has to be set before connect so that the connection runs over
                    // it.
                    webSocketWorker.setSocket(getSSLSocketFactory().createSocket());
                    webSocketWorker.connect();

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure clears the worker and the connected flag, so sendPing and
                    // cleanWebSocket then do nothing.
                    webSocketWorker = null;
                    e.printStackTrace();
                    isConnect = false;
                }

    }

    private SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Passing null for all three arguments makes JSSE use the default key managers, trust
        // managers and random source.
        sslContext.init(null, null, null);

        return sslContext.getSocketFactory();
    }

    /**
     * 定时器发送 ping,保持连接
     */
    protected void sendPing() {
        // A ping timer is started only when a worker exists and isConnect is true.
        if (webSocketWorker != null && isConnect) {
            // The task runs immediately and then every 30000 ms. Once the worker is gone or
            // closed, it cancels the timer itself.
            startTimerTask(new TimerTask() {
                @Override
                public void run() {
                    if (webSocketWorker != null && webSocketWorker.isOpen()) {
                        webSocketWorker.sendPing();
                    } else {
                        stopTimerTask();
                    }
                }
            }, 30 * 1000);

        }
    }

    public void destroyWebSocket() {
        if (webSocketWorker != null) {
            // The timer is stopped before closing so that the ping task cannot touch a closed
            // worker.
            stopTimerTask();
            webSocketWorker.close();
            webSocketWorker = null;
        }
    }

    /**
     * 清除桩通知
     */
    protected void cleanWebSocket() {
        // The message is a Gson-serialized WSForm with the user id, token, push type 1 and data
        // type "cleanAll". It is sent only while connected.
        if (webSocketWorker != null && isConnect) {
            WSForm wsForm = new WSForm();
            wsForm.setUserId(TTApplication.getInstance().getUserId_2());
            wsForm.setToken(TTApplication.getInstance().getToken());
            wsForm.setPushType(1);
            wsForm.setDataType("cleanAll");
            String json = GsonHelper.getGson().toJson(wsForm);
            webSocketWorker.send(json);
        }
    }


    /**
     * 开始轮询
     *
     * @param timerTask 任务
     * @param time      间隔(毫秒)
     */
    protected void startTimerTask(final TimerTask timerTask, long time) {
        // Only one repeating timer exists. The ping loop and any subclass polling share the timer
        // field, so starting either one cancels the other.
        stopTimerTask(); //开始轮询前停止上一个轮询
        if (timerTask == null) {
            return;
        }
        LogUtils.d(TAG, "startTimerTask");
        timer = new Timer();
        // The first run is immediate and then repeats every time ms. Timer rejects a period of
        // zero or less with IllegalArgumentException.
        timer.schedule(timerTask, 0, time);
    }

    /**
     * 停止轮询
     */
    protected void stopTimerTask() {
        LogUtils.d(TAG, "stopTimerTask");
        if (timer != null) {
            // A cancelled Timer cannot be reused, which is why startTimerTask always creates a new
            // one.
            timer.cancel();
            timer = null;
        }
    }

    /************************************************************************************************** 定时停止服务 **********************************************************************************************************/

    /**
     * 服务端定时
     *
     * @param timerTask 任务
     * @param time      延时(毫秒)
     */
    public void startOverTimerTask(final TimerTask timerTask, long time) {
        // Starting a new delayed stop first cancels any earlier one, so at most one is pending.
        stopOverTimerTask(); //开始计时前停止上一个计时
        if (timerTask == null) {
            return;
        }
        LogUtils.d(TAG, "startOverTimerTask");
        overTimer = new Timer();
        // The task runs once after time ms. A negative delay makes Timer throw
        // IllegalArgumentException.
        overTimer.schedule(timerTask, time);
    }

    /**
     * 服务端定时
     */
    public void stopOverTimerTask() {
        LogUtils.d(TAG, "stopOverTimerTask");
        if (overTimer != null) {
            overTimer.cancel();
            overTimer = null;
        }
    }
}
