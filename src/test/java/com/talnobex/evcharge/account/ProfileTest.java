package com.talnobex.evcharge.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile, favourites, messages, and the older personal-info screen. */
public class ProfileTest extends AccountTestBase {

    static JsonObject userInfo(UserAccount a) throws Exception {
        return post("user/getUserInfo", Map.of("userId", a.getUserId())).getAsJsonObject("data").getAsJsonObject("userInfo");
    }

    static <T extends android.app.Activity> T open(Class<T> cls, Intent it) {
        T a = start(cls, it.setClass(RuntimeEnvironment.getApplication(), cls));
        idle(1000);
        return a;
    }

    @Test
    public void nicknameChangeIsStored() throws Exception {
        UserAccount me = loginAs(newUser());
        Intent it = new Intent().putExtra("modifyAble", true)
                .putExtra("userInfoItem", new Gson().fromJson(userInfo(me), UserInfoItem.class));
        UserInfoActivity info = open(UserInfoActivity.class, it);
        info.findViewById(R.id.nickNameZone).performClick();
        Dialog input = latestDialog();
        input.findViewById(R.id.ok_btn).performClick();
        assertEquals(info.getString(R.string.tips_notnull_input), toast());
        ((EditText) input.findViewById(R.id.input)).setText("新昵称");
        input.findViewById(R.id.ok_btn).performClick();
        info.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        idle(1000);
        assertTrue(info.isFinishing());
        assertEquals("新昵称", userInfo(me).get("nickname").getAsString());
    }

    @Test
    public void favouritesAreListed() throws Exception {
        UserAccount me = loginAs(newUser());
        post("chargeStationMark/saveCollection", Map.of("userId", me.getUserId(), "stationId", "1"));
        FavoriteActivity fav = open(FavoriteActivity.class, new Intent());
        assertTrue(texts(fav.getWindow().getDecorView()).contains("福田中心充电站"));
    }

    @Test
    public void messagesAreListed() throws Exception {
        String userId = loginAs("13900000000").getUserId();
        String no = post("appointment/submitAppointment", Map.of("userId", userId, "stationId", "1"))
                .getAsJsonObject("data").get("orderNo").getAsString();
        post("appointment/cancelAppointment", Map.of("userId", userId, "orderNo", no));
        MyMessageActivity msg = open(MyMessageActivity.class, new Intent().putExtra("isMsg", false).putExtra("isReceiver", false));
        assertTrue(texts(msg.getWindow().getDecorView()).contains("预约已取消"));
    }
}
