/*
 * Opens the settings screen with fixed extras and checks two settings that reach the server. Push
 * on and off is read back through SettingInfo, and the charge mode through ProfileTest.userInfo.
 * The two charge-mode tests differ only in whether the ChargeMode preference was written before
 * the screen opened.
 */
package com.talnobex.evcharge.account;

import android.content.Intent;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity;
import com.talnobex.evcharge.ue.ui.view.SlideSwitch2;
import com.talnobex.evcharge.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: push off and on again through the server; the charge mode chosen and stored. */
public class SettingsTest extends AccountTestBase {

    /**
     * Every test here opens settings with appChargeMode 1 and an empty phone number.
     */
    static SettingActivity openSetting() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("appChargeMode", 1).putExtra("phoneNumber", "");
        return start(SettingActivity.class, it);
    }

    /**
     * The switch is marked pressed while its state changes, as during a real touch, and the idle
     * gives the request the change triggers time to answer.
     */
    static void slide(SlideSwitch2 s, boolean on) {
        s.setPressed(true);
        s.setChecked(on);
        s.setPressed(false);
        idle(1000);
    }

    @Test
    public void pushTurnedOffThenOn() throws Exception {
        UserAccount me = loginAs(newUser());
        SettingActivity setting = openSetting();
        SlideSwitch2 push = setting.findViewById(R.id.push_msg_ss);
        assertTrue(push.isChecked());
        slide(push, false);
        assertFalse(SettingInfo.supportPush(me.getAccount()));
        // After the request the switch must be enabled again and the spinner gone.
        assertTrue(push.isEnabled());
        assertFalse(spinning());
        slide(push, true);
        assertTrue(SettingInfo.supportPush(me.getAccount()));
        // The version check must also hide its spinner once it answers.
        setting.findViewById(R.id.version_update).performClick();
        idle(1000);
        assertFalse(spinning());
    }

    @Test
    public void chargeModeIsStored() throws Exception {
        UserAccount me = loginAs(newUser());
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "ChargeMode", "1"); // as the "mine" tab leaves it
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.charge_setting).performClick();
        ChargeSettingActivity mode = follow(setting);
        assertTrue(mode.findViewById(R.id.charge_setting_img2).isShown());
        // Tapping the auto row must save mode 0: the toast, the img1 mark and the profile read
        // back from the server all check it.
        mode.findViewById(R.id.auto_charge_rl).performClick();
        idle(1000);
        assertEquals("设置成功", toast());
        assertTrue(mode.findViewById(R.id.charge_setting_img1).isShown());
        assertEquals(0, ProfileTest.userInfo(me).get("appChargeMode").getAsInt());
    }

    @Test
    public void chargeSettingOpensBeforeTheModeWasSaved() throws Exception {
        loginAs(newUser()); // fresh install: the "mine" tab has not saved ChargeMode yet
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.charge_setting).performClick();
        ChargeSettingActivity mode = follow(setting);
        // With no ChargeMode stored, the screen still opens and marks img2, the same as a stored
        // mode of 1.
        assertTrue(mode.findViewById(R.id.charge_setting_img2).isShown());
    }
}
