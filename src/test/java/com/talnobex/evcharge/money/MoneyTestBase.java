package com.talnobex.evcharge.money;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;


import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Session and server calls shared by the money tests. */
abstract class MoneyTestBase extends AppTestBase {
    protected static String userId;
    protected static String token;

    /** Posts a JSON body to the stand-in server as the app does (headers userId/token). */
    protected static JsonObject post(String path, String json) throws Exception {
        return post(path, json, userId, token);
    }

    /** Logs in through user/userLogin and keeps the session as the login screen does (account and password saved). */
    protected static void login(String phone) throws Exception {
        token = null;
        JsonObject d = post("user/userLogin", "{\"userName\":\"" + phone + "\",\"password\":\"123456\"}").getAsJsonObject("data");
        JsonObject info = d.getAsJsonObject("userInfo");
        userId = info.get("userId").getAsString();
        token = d.get("token").getAsString();
        UserAccount account = new UserAccount();
        account.setAccount(phone);
        account.setPassword("123456");
        account.setUserId(userId);
        account.setLoginStatus("1");
        TTApplication.getInstance().setUserAccount(account);
        TTApplication.getInstance().setToken(token);
        TTApplication.getInstance().userId = userId;
        TTApplication.getInstance().phoneNumber = phone;
    }

    /** Registers a new user (phone unique within the JVM) and logs in. */
    protected static String newUser() throws Exception {
        token = null;
        String phone = newPhone("137");
        post("register/getVerificationCode", "{\"phoneNumber\":\"" + phone + "\",\"style\":\"1\"}");
        post("register/userRegister", "{\"userName\":\"" + phone + "\",\"password\":\"123456\",\"verificationCode\":\""
                + server.smsCode(phone) + "\"}");
        login(phone);
        return phone;
    }
}
