/*
 * Gives account tests fresh users and a logged-in session without going through the UI. post sends
 * a JSON body to the server, and newUser requests an SMS code and registers with it. loginAs logs
 * in over HTTP and writes the returned token and user into TTApplication. Tests call newUser, then
 * loginAs, before opening any screen that needs a session.
 */
package com.talnobex.evcharge.account;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.util.Md5Util;


import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Helpers of the account tests: fresh users on the stand-in server and the session the app keeps after login. */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * Every user made here shares this password; it always goes to the server MD5-hashed.
     */
    static final String PWD = "123456";
    static String newPhone() {
        return newPhone("137");
    }

    /**
     * Unlike AppTestBase.post, this sends no userId or token headers and builds the body from a
     * map with Gson; setDoOutput alone makes the request a POST.
     */
    static JsonObject post(String path, Map<String, String> body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** A new user registered with the server's SMS code, password PWD. */
    static String newUser() throws Exception {
        String phone = newPhone();
        post("register/getVerificationCode", Map.of("phoneNumber", phone, "style", "1"));
        post("register/userRegister", Map.of("userName", phone, "password", Md5Util.encryptMd5(PWD),
                "verificationCode", server.smsCode(phone)));
        return phone;
    }

    /** Logs in on the server and keeps the session as the login screen does. */
    static UserAccount loginAs(String phone) throws Exception {
        JsonObject data = post("user/userLogin", Map.of("userName", phone, "password", Md5Util.encryptMd5(PWD)))
                .getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("userInfo");
        UserAccount account = new UserAccount();
        account.setAccount(phone);
        account.setPassword(Md5Util.encryptMd5(PWD));
        account.setLoginStatus("1");
        account.setUserId(user.get("userId").getAsString());
        account.setNickName(user.get("nickname").getAsString());
        TTApplication app = TTApplication.getInstance();
        app.setUserAccount(account);
        app.setToken(data.get("token").getAsString());
        app.userId = account.getUserId();
        app.phoneNumber = phone;
        return account;
    }

}
