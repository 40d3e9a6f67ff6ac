/*
 * Checks profile editing, favourites, message lists and the older personal-info screen against
 * server data, reading results back through the same post helper used for setup. userInfo fetches
 * the stored profile, so a test can both seed a screen and verify what it saved. open starts any
 * activity from an intent and waits a second so its first load can answer. Several tests seed
 * server state or a local message row before opening a screen, so the first load already sees it.
 */
package com.talnobex.evcharge.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.entity.MessageText;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Profile, favourites, messages, and the older personal-info screen. */
public class ProfileTest extends AccountTestBase {

    /**
     * Returns the data.userInfo object from user/getUserInfo; SettingsTest also uses it to read
     * appChargeMode back.
     */
    static JsonObject userInfo(UserAccount a) throws Exception {
        return post("user/getUserInfo", Map.of("userId", a.getUserId())).getAsJsonObject("data").getAsJsonObject("userInfo");
    }

    /**
     * setClass rewrites the intent's target, so callers can pass a bare Intent carrying only
     * extras; the one-second idle lets the first load finish before asserting.
     */
    static <T extends android.app.Activity> T open(Class<T> cls, Intent it) {
        T a = start(cls, it.setClass(RuntimeEnvironment.getApplication(), cls));
        idle(1000);
        return a;
    }

    @Test
    public void nicknameChangeIsStored() throws Exception {
        UserAccount me = loginAs(newUser());
        // The current profile is converted from the server's JSON with Gson and passed as the
        // userInfoItem extra, alongside modifyAble set to true.
        Intent it = new Intent().putExtra("modifyAble", true)
                .putExtra("userInfoItem", new Gson().fromJson(userInfo(me), UserInfoItem.class));
        UserInfoActivity info = open(UserInfoActivity.class, it);
        info.findViewById(R.id.nickNameZone).performClick();
        Dialog input = latestDialog();
        // Pressing OK on an empty input must be refused with the not-null tip before a valid name
        // is typed.
        input.findViewById(R.id.ok_btn).performClick();
        assertEquals(info.getString(R.string.tips_notnull_input), toast());
        ((EditText) input.findViewById(R.id.input)).setText("新昵称");
        // Confirming the dialog and then the toolbar action should finish the screen, and the
        // server copy is read afterwards to prove the name was stored, not just shown.
        input.findViewById(R.id.ok_btn).performClick();
        info.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        idle(1000);
        assertTrue(info.isFinishing());
        assertFalse(spinning());
        assertEquals("新昵称", userInfo(me).get("nickname").getAsString());
    }

    @Test
    public void favouritesAreListed() throws Exception {
        UserAccount me = loginAs(newUser());
        // Saves station 1 as a favourite on the server before the screen opens, so the list's
        // first load includes it.
        post("chargeStationMark/saveCollection", Map.of("userId", me.getUserId(), "stationId", "1"));
        FavoriteActivity fav = open(FavoriteActivity.class, new Intent());
        assertTrue(texts(fav.getWindow().getDecorView()).contains("福田中心充电站"));
        assertFalse(spinning());
        ListView list = ((PullToRefreshListView) fav.findViewById(R.id.listview)).getRefreshableView();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0); // a long press on the row
        // Confirming the delete dialog must remove the station from the list and hide the spinner
        // once the request answers.
        latestDialog().findViewById(R.id.ok_btn).performClick();
        idle(1000);
        assertFalse(spinning());
        assertFalse(texts(fav.getWindow().getDecorView()).contains("福田中心充电站"));
    }

    @Test
    public void messagesAreListed() throws Exception {
        String userId = loginAs("13900000000").getUserId();
        // Submitting and then cancelling an appointment produces the cancel notice; the cancel
        // call needs the orderNo from the submit reply.
        String no = post("appointment/submitAppointment", Map.of("userId", userId, "stationId", "1"))
                .getAsJsonObject("data").get("orderNo").getAsString();
        post("appointment/cancelAppointment", Map.of("userId", userId, "orderNo", no));
        // With isMsg and isReceiver both false, the list is expected to show the cancel notice.
        MyMessageActivity msg = open(MyMessageActivity.class, new Intent().putExtra("isMsg", false).putExtra("isReceiver", false));
        assertTrue(texts(msg.getWindow().getDecorView()).contains("预约已取消"));
    }

    @Test
    public void noticeDetailShowsIt() {
        // Gson's fromJson accepts this relaxed JSON, with unquoted names and single-quoted
        // strings.
        MessageText notice = new Gson().fromJson("{title:'系统维护通知',content:'今晚停机维护'}", MessageText.class);
        MessageDetailActivity detail = open(MessageDetailActivity.class, new Intent().putExtra("messageText", notice));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("系统维护通知", "今晚停机维护")));
    }

    @Test
    public void unreadPushMessageShowsDotUntilRead() throws Exception {
        String userId = loginAs(newUser()).getUserId();
        // Writes an unread row (READ 0) straight into the local message table for this user, so
        // the unread markers depend only on local data.
        SugarRecord.executeQuery("INSERT INTO EV_MESSAGE (TITLE, CONTENT, RECEIVE_TIME, USER_ID, READ) VALUES (?, ?, ?, ?, 0)",
                "余额支付成功", "支付10.00元", "2026-12-17 08:00:00", userId);
        AboutActivity about = open(AboutActivity.class, new Intent());
        // The about screen's unread flag must be visible for that row.
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_flag_unread).getVisibility());
        // An ActivityController is used instead of start so the test can later pause and stop this
        // same screen.
        ActivityController<MyMessageActivity> c = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent().putExtra("isMsg", true).putExtra("isReceiver", false)).setup();
        idle(500);
        TabLayout tabs = c.get().findViewById(R.id.viewpagertab);
        // Tab 1's custom view carries the red dot while its message is unread.
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_tab_red).getVisibility());
        assertTrue(texts(c.get().getWindow().getDecorView()).contains("支付10.00元"));
        // After pause and stop the app must report no unread messages and the dot on tab 1 must be
        // GONE, so leaving the screen counts as reading them.
        c.pause().stop();
        assertFalse(TTApplication.getInstance().hasUnreadMessages());
        assertEquals(View.GONE, tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_tab_red).getVisibility());
    }

    @Test
    public void olderPersonalInfoLoadsBalanceFromTitan() throws Exception {
        loginAs(newUser());
        PersonalInfoActivity old = open(PersonalInfoActivity.class, new Intent());
        // A new user's balance is expected as "￥ 0.00", with the space after the sign.
        assertTrue(texts(old.getWindow().getDecorView()).contains("￥ 0.00"));
    }
}
