/*
 * Tests the app's two HTTP clients, TtApi and TTApi, against the test server. Each request carries
 * an integer tag, and the response is read back with reply for its response class and that tag, so
 * two requests in flight can be told apart. A refusal counts as a successful reply whose result
 * code is not "0". Requests to a port with no listener come back as a failed response carrying the
 * network-disconnect message. The settings changed for that last test are put back in a finally
 * block.
 */
package com.talnobex.evcharge.core;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ConfigManager;
import com.talnobex.evcharge.util.ConfigUtil;
import com.talnobex.evcharge.util.URLUtil;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Both HTTP clients against the stand-in server: replies, refusals and network errors on the bus. */
public class ClientsTest extends CoreTestBase {

    @Test
    public void ttApiRequestReachesServerAndReplyArrivesWithItsTag() {
        TTApplication app = TTApplication.getInstance();
        // Tags 11 and 12 separate the two logins, so each response can be matched to its password.
        TtApi.getInstance().login(disposable, "13900000000", "123456", "", app.getImei(), app, 11);
        TtApi.getInstance().login(disposable, "13900000000", "wrong", "", app.getImei(), app, 12);

        LoginInfoResp ok = reply(LoginInfoResp.class, 11);
        assertTrue(ok.isSuccess());
        assertEquals("0", ok.getResult());
        assertEquals("13900000000", ok.getData().getUserInfo().getUsername());
        assertFalse(ok.getData().getToken().isEmpty());

        LoginInfoResp refused = reply(LoginInfoResp.class, 12);
        // A wrong password still counts as a successful exchange: the refusal is in result "2" and
        // the message.
        assertTrue(refused.isSuccess());
        assertEquals("2", refused.getResult());
        assertEquals("密码错误", refused.getMessage());
    }

    @Test
    public void ttApiRequestCarriesTheSessionHeaders() {
        login("13800000000");
        TTApi.getApi().getUserInfo(disposable, null, 21);
        UserInfoResp mine = reply(UserInfoResp.class, 21);
        assertEquals("0", mine.getResult());
        assertEquals("13800000000", mine.getData().getUserInfo().getUsername());

        // With a token the server does not know, the same request is refused with result -1.
        TTApplication.getInstance().setToken("stale");
        TTApi.getApi().getUserInfo(disposable, null, 22);
        UserInfoResp refused = reply(UserInfoResp.class, 22);
        assertEquals("-1", refused.getResult());
        assertEquals("请先登录", refused.getMessage());
    }

    @Test
    public void networkErrorArrivesAsFailedResponseWithItsMessage() throws Exception {
        int closed;
        // Port 0 makes the system choose a free port; the socket is closed at once, leaving a port
        // with no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        TTApplication app = TTApplication.getInstance();
        try {
            ConfigManager.saveConfigInfo(app, config("127.0.0.1", String.valueOf(closed)));
            // Both configuration stores are set, and both URL holders are then checked to carry
            // the new port.
            ConfigUtil.setConfigurationInfo(app, config("127.0.0.1", String.valueOf(closed)));
            assertTrue(AppUrlManager.apiUrl.contains(":" + closed + "/"));
            assertTrue(URLUtil.SERVER.contains(":" + closed + "/"));
            // Both clients are released after the address change, so the requests below are made
            // with the new address.
            TtApi.getInstance().release();
            TTApi.getApi().destoryApi();

            TtApi.getInstance().login(disposable, "13800000000", "123456", "", app.getImei(), app, 31);
            TTApi.getApi().userLogin(disposable, "13800000000", "123456", "", app.getImei(), app, 32);
            String message = app.getString(R.string.network_disconnect_text);
            // Both clients must report the failure the same way: not successful, with the
            // network-disconnect message.
            for (int tag : new int[]{31, 32}) {
                LoginInfoResp failed = reply(LoginInfoResp.class, tag);
                assertFalse(failed.isSuccess());
                assertEquals(message, failed.getMessage());
            }
        } finally {
            // Restores the settings even when an assertion fails, so later tests reach the server
            // again.
            restoreSettings();
        }
    }
}
