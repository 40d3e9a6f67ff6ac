package com.talnobex.evcharge.core;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.request.ws.WSForm;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.entity.WebSocketCon;
import com.talnobex.evcharge.presenter.BasePresenter;
import com.talnobex.evcharge.util.GsonHelper;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The charging socket: a presenter connects, subscribes, and the pushes arrive as WSResp. The
 * stand-in server's TLS (wss) runs in this JVM on the JDK's providers, which fail to start with
 * Conscrypt installed first.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebSocketTest extends CoreTestBase {

    /** A presenter as the charging screens extend it, with the subscription message they send. */
    static class SocketPresenter extends BasePresenter<Object> {
        void subscribe(String dataType) {
            WSForm<HashMap<String, String>> form = new WSForm<>();
            form.setUserId(TTApplication.getInstance().getUserId_2());
            form.setToken(TTApplication.getInstance().getToken());
            form.setPushType(1);
            form.setDataType(dataType);
            form.setParam(new HashMap<>());
            webSocket.send(GsonHelper.getGson().toJson(form));
        }

        void close() {
            webSocket.close();
        }
    }

    @Test
    public void staleTokenIsRefusedThenSubscriptionIsAnsweredWithPushesAsWSResp() {
        login("13800000000");
        String token = TTApplication.getInstance().getToken();
        TTApplication.getInstance().setToken("stale");
        SocketPresenter presenter = new SocketPresenter();
        presenter.connectWebSocket();
        try {
            await(WebSocketCon.class, c -> c.isOpen() && c.getTag() == presenter.socketTag);
            WSResp refused = await(WSResp.class, r -> r.getTag() == presenter.socketTag);
            assertEquals("auth", refused.getDataType());
            assertEquals("400", refused.getResult());

            // the subscription message carries the session too
            TTApplication.getInstance().setToken(token);
            presenter.subscribe("userStateInfo");
            WSResp push = await(WSResp.class, r -> r.getTag() == presenter.socketTag && r != refused);
            assertTrue(push.isSuccess());
            assertEquals("userStateInfo", push.getDataType());
            assertEquals("1", push.getResult());
            assertTrue(push.getData().contains("userStatus"));
        } finally {
            presenter.close();
        }
    }
}
