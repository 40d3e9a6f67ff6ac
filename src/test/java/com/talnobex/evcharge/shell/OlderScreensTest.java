package com.talnobex.evcharge.shell;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.fragment.AboutFragment;
import com.talnobex.evcharge.ue.fragment.MapFragment;
import com.talnobex.evcharge.ue.ui.ChargingStatusHomeActivity;
import com.talnobex.evcharge.ue.ui.ChargingStatusPileInfoActivity;
import com.talnobex.evcharge.ue.ui.LoginActivity;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.map.MipcaActivityCapture;
import com.talnobex.evcharge.util.ELinkApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation of screens, each reached by its intent. */
public class OlderScreensTest extends AppTestBase {

    private static LoginActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.account_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pass_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idle(1500);
        return login;
    }

    @Test
    public void volleyLoginAgainstTitanPath() {
        LoginActivity login = login("13800000000", "123456");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", ELinkApplication.mELinkApplication.userId);
    }

    @Test
    public void volleyLoginRefusesBadInput() {
        LoginActivity login = login("", "123456");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        login = login("13800000000", "12345");
        assertEquals("请输入6位登录密码", ShadowToast.getTextOfLatestToast());
        login = login("13800000000", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void drawerShowsMapAboutAndAsksLoginForPersonal() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MapFragment.class.getName()).isVisible());
        main.findViewById(R.id.leftmenu_about).performClick();
        idle(1500);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(AboutFragment.class.getName()).isVisible());
        main.findViewById(R.id.leftmenu_self).performClick();
        idle(300);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void chargingStatusHomeRoutesIdleUserToScanThenPileInfo() {
        login("13800000000", "123456");
        ChargingStatusHomeActivity home = start(ChargingStatusHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargingStatusHomeActivity.class));
        idle(1500);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "10010001"));
        idle(1500);
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(ChargingStatusPileInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("0", info.getStringExtra("type"));
        assertEquals("10010001", info.getStringExtra("pileNumber"));
        assertTrue(home.isFinishing());
    }
}
