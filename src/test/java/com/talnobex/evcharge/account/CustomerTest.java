/*
 * Checks the customer screen reached from the home screen's mine tab. A newly registered user gets
 * only a refusal toast. A preset business account sees the screen, whose four pager tabs show its
 * info, discounts, sub-accounts and records. The second test first creates, stops and pays a
 * charge for a sub-account over HTTP, so that sub-account's records have an entry to show.
 */
package com.talnobex.evcharge.account;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.FragmentHolderActivity;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity;
import com.talnobex.evcharge.ue.ui.customer.DateActivity;
import com.talnobex.evcharge.ue.ui.customer.SubAccountFragment;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A business customer opens the customer screen from the "mine" tab: its info, discounts, sub-accounts and records tabs. */
public class CustomerTest extends AccountTestBase {

    /**
     * Switches the pager to tab i, waits for its fragment to load, then returns the visible texts
     * of the whole window, which can include texts outside that tab.
     */
    static List<String> tab(CustomerActivity c, int i) {
        ((NoScrollViewPager) c.findViewById(R.id.viewpager)).setCurrentItem(i);
        idle(1000);
        return texts(c.getWindow().getDecorView());
    }

    @Test
    public void personalUserIsToldItIsNoCustomer() throws Exception {
        loginAs(newUser());
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        idle(1500);
        assertFalse(spinning()); // the update check's
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(2);
        idle(1500);
        home.findViewById(R.id.customerg_tv_2).performClick();
        idle(1000);
        assertEquals("您不是企业用户", toast());
        assertFalse(spinning());
    }

    @Test
    public void customerScreenShowsItsTabs() throws Exception {
        // The order number from the reservation is reused for stopping and for paying, so the
        // three calls must run in this order.
        String no = post("chargingProcess/modifyReservation", Map.of("userId", "10005", "gunNum", "10050002_1", "durationAppointment", "30"))
                .getAsJsonObject("data").get("orderNo").getAsString(); // a charge of the sub account 13600000001, ended and paid
        post("chargeStick/stopCharge", Map.of("userId", "10005", "orderNo", no));
        post("cash/balance", Map.of("userId", "10005", "serialNumber", no));
        loginAs("13600000020");
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        idle(1500);
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(2);
        idle(1500);
        assertTrue(texts(home.getWindow().getDecorView()).contains("鹏城物流有限公司"));
        // Empties the started-activity queue so that the later follow returns the screen opened by
        // the tap, not one the home screen started earlier.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened on its own
        }
        home.findViewById(R.id.customerg_tv_2).performClick();
        idle(1000);
        CustomerActivity c = follow(home);
        idle(1000);
        assertFalse(spinning());
        assertTrue(tab(c, 0).containsAll(Arrays.asList("鹏城物流有限公司", "王经理", "2000.00")));
        assertTrue(tab(c, 1).containsAll(Arrays.asList("福田中心充电站", "企业客户折扣", "8.5")));
        assertTrue(tab(c, 2).containsAll(Arrays.asList("13600000001", "500.00")));
        // The sub-account list lives in the activity's SubAccountFragment; the inner ListView of
        // its pull-to-refresh view is taken so its first data row can be clicked.
        ListView subs = ((PullToRefreshListView) c.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubAccountFragment).findFirst().get().getView().findViewById(R.id.plistview)).getRefreshableView();
        // Position getHeaderViewsCount() is the first row after the headers; its view is built
        // from the adapter, since it may not be laid out.
        subs.performItemClick(subs.getAdapter().getView(subs.getHeaderViewsCount(), null, subs), subs.getHeaderViewsCount(), 0);
        FragmentHolderActivity records = follow(c);
        idle(1500);
        List<String> shown = texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("珠海香洲充电站"))); // the sub account's charge
        tab(c, 3);
        c.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        DateActivity d = follow(c);
        // The records tab's right toolbar action opens the date screen, which must receive
        // customerType 1.
        assertEquals(1, d.getIntent().getIntExtra("customerType", 0));
    }
}
