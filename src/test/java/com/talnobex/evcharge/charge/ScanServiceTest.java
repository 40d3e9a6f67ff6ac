/*
 * Checks that a code typed into the scan screen of an open order goes back over the app's event
 * bus as a pile number and a gun number, and checks the service tab. Listener takes the place of
 * the order or charging screen on the bus and keeps every ScanData it receives, in arrival order.
 * Each code gets a fresh scan screen: the typed code must add exactly one event and close the
 * screen. The service tab test checks that the promotion list has rows and that joining without
 * real-name verification is refused with a toast.
 */
package com.talnobex.evcharge.charge;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.ue.ui.FragmentHolderActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanActivity;
import com.talnobex.evcharge.ue.ui.server.ServiceFragment;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scan screen of an open order (a typed code goes back as pile and gun), and the service tab. */
public class ScanServiceTest extends ChargeTestBase {

    /** Stands where the order or charging screen listens for the scanned code. */
    public static class Listener {
        /**
         * Events are kept in arrival order, so event i belongs to code i.
         */
        final List<ScanData> got = new ArrayList<>();

        @Subscribe
        public void on(ScanData d) {
            // Must stay public and annotated with @Subscribe for the event bus to deliver ScanData
            // to it.
            got.add(d);
        }
    }

    @Test
    public void typedHlhtAndPileGunCodesGoBackAsPileAndGun() {
        login("13800000000");
        Listener l = new Listener();
        EventBusManager.getInstance().register(l);
        try {
            // codes, piles and guns are parallel arrays. The plain code 10020001_2 is expected to
            // become pile 10020001 and gun 2, split at the underscore.
            String[] codes = {"hlht://10010001002.OTHER01/x", "hlht://AB010010001003.MA0000001/x", "10020001_2"};
            String[] piles = {"10010001", "10010001", "10020001"}, guns = {"2", "3", "2"};
            for (int i = 0; i < codes.length; i++) {
                ScanActivity scan = start(ScanActivity.class, intent(ScanActivity.class)
                        .putExtra("scanType", 1).putExtra("bar_height", 0).putExtra("gunNo", ""));
                idle(1000);
                scan.findViewById(R.id.btn_input).performClick();
                typeInDialog(latestDialog(), codes[i]);
                idle(1500);
                // The count must grow by exactly one per code; the failing code labels the
                // assertion.
                assertEquals(codes[i], i + 1, l.got.size());
                assertEquals(piles[i], l.got.get(i).getPileNum());
                assertEquals(guns[i], l.got.get(i).getGunNo());
                // After sending its result the scan screen closes itself.
                assertTrue(scan.isFinishing());
            }
        } finally {
            // Unregistering in finally keeps the listener from receiving events in later tests.
            EventBusManager.getInstance().unRegister(l);
        }
    }

    @Test
    public void serviceTabListsPromotionsAndRefusesJoinWithoutRealName() {
        login("13900000000");
        FragmentHolderActivity holder = start(FragmentHolderActivity.class, intent(FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENT_TYPE_KEY, ServiceFragment.class));
        idle(2000);
        Fragment f = holder.getSupportFragmentManager().findFragmentById(R.id.fragmentHolderActivity_container_fl);
        ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.plistview)).getRefreshableView();
        // At least one row beyond the header and footer views means the server's promotions were
        // listed.
        assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        f.getView().findViewById(R.id.joinZone).performClick();
        idle(1500);
        // The logged-in user has no real-name verification, so the join action is refused with
        // this toast.
        assertEquals(holder.getString(R.string.tips_unauthuser_cannot_join), ShadowToast.getTextOfLatestToast());
    }
}
