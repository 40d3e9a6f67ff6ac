package com.talnobex.evcharge.core;


import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.entity.ConfigInfo;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.entity.WebSocketCon;
import com.talnobex.evcharge.util.ConfigManager;
import com.talnobex.evcharge.util.ConfigUtil;
import com.talnobex.evcharge.util.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.fail;

/** Listens on the app's EventBus, as the screens do, for what the clients and the socket post. */
public abstract class CoreTestBase extends AppTestBase {

    public static class Bus {
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(CommonResp resp) {
            events.add(resp);
        }

        @Subscribe
        public void on(WebSocketCon con) {
            events.add(con);
        }
    }

    protected final Bus bus = new Bus();
    protected final CompositeDisposable disposable = new CompositeDisposable();

    @Before
    public void listen() {
        EventBus.getDefault().register(bus);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(bus);
        disposable.clear();
    }

    /** The first event of the type that matches, waiting (and idling the main looper) up to 10 s. */
    protected <T> T await(Class<T> cls, Predicate<T> match) {
        for (int i = 0; i < 100; i++) {
            for (Object o : bus.events) {
                if (cls.isInstance(o) && match.test(cls.cast(o))) {
                    return cls.cast(o);
                }
            }
            idle(100);
        }
        fail("no " + cls.getSimpleName() + " arrived");
        return null;
    }

    protected <T extends CommonResp> T reply(Class<T> cls, int tag) {
        return await(cls, r -> r.getTag() == tag);
    }

    /** A saved server override as the config JSON holds it: every address on ip, the API on apiPort. */
    protected static ConfigInfo config(String ip, String apiPort) {
        return GsonHelper.getGson().fromJson("{agreementIP:'" + ip + "',agreementPort:'4380',ossBucket:'evcharge',"
                + "serviceIP:'" + ip + "',servicePort:'" + apiPort + "',shareIP:'" + ip + "',sharePort:'4380',"
                + "websocketIP:'" + ip + "',websocketPort:'4381'}", ConfigInfo.class);
    }

    /** Back to the manifest's addresses, with clients rebuilt on them (the settings are JVM-wide). */
    protected static void restoreSettings() {
        ConfigManager.clearConfigInfo(TTApplication.getInstance());
        ConfigManager.applyManifestConfig();
        ConfigUtil.initParam();
        TtApi.setInstance(null);
        TTApi.setApi(null);
    }

    /** Logs in through TtApi and keeps the session as the login screen does; returns the user id. */
    protected String login(String phone) {
        TtApi.getInstance().login(disposable, phone, "123456", "", TTApplication.getInstance().getImei(),
                TTApplication.getInstance(), 900);
        LoginInfoResp resp = reply(LoginInfoResp.class, 900);
        LoginInfoItem user = resp.getData().getUserInfo();
        UserAccount account = new UserAccount();
        account.setAccount(user.getUsername());
        account.setLoginStatus("1");
        account.setUserId(user.getUserId());
        TTApplication.getInstance().setCurrentAccount(account);
        TTApplication.getInstance().setToken(resp.getData().getToken());
        return user.getUserId();
    }
}
