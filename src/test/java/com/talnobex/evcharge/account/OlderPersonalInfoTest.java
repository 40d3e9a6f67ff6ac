/*
 * Each older personal-info screen is opened for a freshly registered user and driven by clicks.
 * The server's stored state is checked by reopening the screen or by logging in again. A screen
 * that starts a child for a result is run by hand: the intent is taken from Robolectric, the child
 * is started with it, and its result is fed back through receiveResult. Favourites are saved
 * straight on the server before the list opens, and the swipe test sends raw touch events so a row
 * slides open before one is deleted. The top-up test stops at the payment hand-off and checks the
 * amount it carries.
 */
package com.talnobex.evcharge.account;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileStationActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoAddMyCarActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoCollectActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoMyCarListActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoNotificationActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoPassModifyActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoExpenseDetailActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoRechargeActivity;
import com.talnobex.evcharge.ue.ui.view.SlideSwitch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older personal-info screens: my cars, the password change by SMS code, the notice settings, favourites. */
public class OlderPersonalInfoTest extends AccountTestBase {

    /**
     * Starts the screen with a bare intent and waits a second so its first server load has
     * answered; OlderRecordsTest imports it too.
     */
    static <T extends Activity> T open(Class<T> cls) {
        T a = start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
        idle(1000);
        return a;
    }

    @Test
    public void carAddedThenListed() throws Exception {
        loginAs(newUser());
        PersonalInfoMyCarListActivity list = open(PersonalInfoMyCarListActivity.class);
        list.findViewById(R.id.right_btn).performClick();
        // The add screen is started for a result; Robolectric does not launch it, so its intent is
        // taken off the queue and started here.
        ShadowActivity.IntentForResult addIntent = shadowOf(list).getNextStartedActivityForResult();
        PersonalInfoAddMyCarActivity add = start(PersonalInfoAddMyCarActivity.class, addIntent.intent);
        assertTrue(add.findViewById(R.id.add_mycar_list).isShown());
        add.findViewById(R.id.add_mycar_list).performClick();
        // The brand picker is a popup window; the button clicked in it is what makes the list
        // later read BYD.
        PopupWindow brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        brands.getContentView().findViewById(R.id.btn_startcharging).performClick();
        type(add, R.id.car_number_last, "粤A12345");
        idle(1100); // the screen takes one click a second
        add.findViewById(R.id.btn_add_mycar_save).performClick();
        idle(1000);
        // If the save was refused, the toast becomes the failure message.
        assertTrue(toast(), add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The OK result is fed back by hand; after the idle the list shows the new car.
        shadowOf(list).receiveResult(addIntent.intent, Activity.RESULT_OK, new Intent());
        idle(1000);
        assertTrue(texts(list.getWindow().getDecorView()).contains("BYD 粤A12345"));
    }

    @Test
    public void passwordChangedThenLogsInWithIt() throws Exception {
        String phone = newUser();
        loginAs(phone);
        PersonalInfoPassModifyActivity modify = open(PersonalInfoPassModifyActivity.class);
        modify.findViewById(R.id.get_verification_code).performClick();
        idle(1000);
        type(modify, R.id.verification_edit, server.smsCode(phone));
        // Four digits fall short of the six required, and the toast comes on the click.
        type(modify, R.id.pass_edit, "6543");
        modify.findViewById(R.id.look_submit).performClick();
        assertEquals("请输入6位新密码", toast());
        idle(1100);
        type(modify, R.id.pass_edit, "654321");
        modify.findViewById(R.id.look_submit).performClick();
        idle(1000);
        assertTrue(modify.isFinishing());

        TTApplication.getInstance().setToken("");
        assertTrue(LoginTest.login(phone, "654321").isFinishing());
        assertTrue(TTApplication.getInstance().isLogin());
        // The old password no longer works, so the login screen stays open.
        assertFalse(LoginTest.login(phone, PWD).isFinishing());
    }

    @Test
    public void noticeSettingIsStored() throws Exception {
        loginAs(newUser());
        PersonalInfoNotificationActivity notice = open(PersonalInfoNotificationActivity.class);
        // A new user starts with the 30-minute switch off.
        assertFalse(((SlideSwitch) notice.findViewById(R.id.charge_30min)).isChecked());
        ((SlideSwitch) notice.findViewById(R.id.charge_30min)).setChecked(true);
        // Saving goes through the title's right button; reopening the screen shows what was
        // stored.
        notice.findViewById(R.id.right_btn).performClick();
        idle(1000);
        notice = open(PersonalInfoNotificationActivity.class);
        assertTrue(((SlideSwitch) notice.findViewById(R.id.charge_30min)).isChecked());
        // The switch left untouched is also on after the save.
        assertTrue(((SlideSwitch) notice.findViewById(R.id.appointment_result)).isChecked());
    }

    @Test
    public void favouriteListedOpensStationThenDeleted() throws Exception {
        String userId = loginAs(newUser()).getUserId();
        // Station 2 is saved as a favourite straight on the server, so the list opens with that
        // row.
        post("chargeStationMark/saveCollection", Map.of("userId", userId, "stationId", "2"));
        PersonalInfoCollectActivity fav = open(PersonalInfoCollectActivity.class);
        ListView rows = fav.findViewById(R.id.listview);
        assertTrue(texts(rows).contains("南山科技园充电站"));
        // A row click opens the station screen, checked by the class of the started intent.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(ElectricPileStationActivity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());
        idle(1100);
        rows.getChildAt(0).findViewById(R.id.delete_icon).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertEquals(0, rows.getAdapter().getCount());
        open(PersonalInfoCollectActivity.class);
        // Reopened with nothing left, the screen shows a toast instead of a row.
        assertEquals("您暂无收藏", toast());
    }

    @Test
    @Config(qualifiers = "+land") // six rows fill more than the screen
    public void favouriteDeletedAfterScrollingLeavesNoRowSlidOpen() throws Exception {
        String userId = loginAs(newUser()).getUserId();
        // Six favourites, stations 1 to 6, so the landscape list must scroll.
        for (int i = 1; i <= 6; i++) {
            post("chargeStationMark/saveCollection", Map.of("userId", userId, "stationId", "" + i));
        }
        ListView rows = open(PersonalInfoCollectActivity.class).findViewById(R.id.listview);
        // Position 2 becomes the first shown, so child 1 is position 3.
        rows.setSelection(2);
        idle(200);
        assertEquals(2, rows.getFirstVisiblePosition());
        View row = rows.getChildAt(1); // the fourth favourite, slid left to show its delete
        int y = row.getTop() + row.getHeight() / 2;
        // A left swipe across the middle of the row: down at x 300, then up 100 ms later at x 100,
        // 200 px to the left.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, y, 0));
        // A positive scroll offset means the row slid open to show its delete icon.
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.delete_icon).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        // Six less the one deleted leaves five.
        assertEquals(5, rows.getAdapter().getCount());
        // Every row still on screen, reused views included, must be back at offset 0; the message
        // names the row's list position.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("row " + (rows.getFirstVisiblePosition() + i), 0, rows.getChildAt(i).getScrollX());
        }
    }

    @Test
    public void topUpOf200YuanIsAskedForAndNotListedTillPaid() throws Exception {
        loginAs(newUser());
        PersonalInfoRechargeActivity recharge = open(PersonalInfoRechargeActivity.class);
        // Opens the amount choices; the idle waits over a second before the next click.
        recharge.findViewById(R.id.recharge_money_zone).performClick();
        idle(1100);
        assertTrue(recharge.findViewById(R.id.pay_three).isShown());
        recharge.findViewById(R.id.pay_three).performClick();
        // The third choice sets the amount text to 200 yuan.
        assertEquals("200元", ((TextView) recharge.findViewById(R.id.recharge_money)).getText().toString());
        idle(1100);
        assertTrue(recharge.findViewById(R.id.recharge_zhifubao_zone).isShown());
        recharge.findViewById(R.id.recharge_zhifubao_zone).performClick();
        idle(1000);
        // The payment screen is started for a result and its order JSON sits in the CHARGE extra;
        // 200 yuan is 200 x 100 = 20000 fen.
        String charge = shadowOf(recharge).getNextStartedActivityForResult().intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        assertTrue(charge, charge.contains("\"amount\":20000")); // handed to the payment in fen; here it is never paid
        open(PersonalInfoExpenseDetailActivity.class);
        // Nothing was paid, so the expense list is empty and says so in a toast.
        assertEquals("暂无收支明细", toast());
    }
}
