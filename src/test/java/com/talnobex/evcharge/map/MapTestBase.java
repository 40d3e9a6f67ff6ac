package com.talnobex.evcharge.map;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Session, located position, server calls and map taps shared by the map & stations tests. */
abstract class MapTestBase extends AppTestBase {
    protected static String userId;
    protected static String token;

    /** A plain activity standing for the screen that opens the one under test. */
    protected static Activity caller() {
        TTApplication.getInstance().startLocation(true, true);
        idle(200);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Posts a JSON body to the stand-in server as the app does (headers userId/token). */
    protected static JsonObject post(String path, String json) throws Exception {
        return post(path, json, userId, token);
    }

    /** Registers a new user (phone unique within the JVM), logs in and keeps the session as the login screen does. */
    protected static void newUser() throws Exception {
        token = null;
        String phone = newPhone("136");
        post("register/getVerificationCode", "{\"phoneNumber\":\"" + phone + "\",\"style\":\"1\"}");
        post("register/userRegister", "{\"userName\":\"" + phone + "\",\"password\":\"123456\",\"verificationCode\":\""
                + server.smsCode(phone) + "\"}");
        login(phone);
    }

    /** Logs in through user/userLogin and keeps the session as the login screen does. */
    protected static void login(String phone) throws Exception {
        token = null;
        JsonObject d = post("user/userLogin", "{\"userName\":\"" + phone + "\",\"password\":\"123456\"}").getAsJsonObject("data");
        userId = d.getAsJsonObject("userInfo").get("userId").getAsString();
        token = d.get("token").getAsString();
        UserAccount account = new UserAccount();
        account.setAccount(phone);
        account.setUserId(userId);
        account.setLoginStatus("1");
        TTApplication.getInstance().setUserAccount(account);
        TTApplication.getInstance().setToken(token);
    }

    /** Taps the map stand-in where the given position shows. */
    protected static void tap(MapView map, double lat, double lng) {
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(500);
    }

    protected static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
