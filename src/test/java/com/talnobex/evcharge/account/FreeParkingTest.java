package com.talnobex.evcharge.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.ui.car.AddFreeCarActivity;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A charge at a station that offers free parking: its record offers it, and the plate is filed once the charge lasted
 * 30 minutes and is paid; a shorter or unpaid one is refused.
 */
public class FreeParkingTest extends AccountTestBase {

    /** A charge at 南山科技园 (which offers free parking) by the seed's user for this, run for the given minutes; paid if asked. */
    private static String charge(int minutes, boolean pay) throws Exception {
        LoginTest.login("13400000070", PWD); // it has a balance to charge with
        String me = TTApplication.getInstance().getUserId_2(), token = TTApplication.getInstance().getToken();
        server.setTimeScale(Math.max(1, minutes * 40)); // 1.5 s make the minutes; kept till the test ends, as the records count in it
        String no = post("chargingProcess/modifyReservation", "{\"gunNum\":\"10020001_2\",\"durationAppointment\":60}", me, token)
                .getAsJsonObject("data").get("orderNo").getAsString();
        Thread.sleep(1500);
        post("chargeStick/stopCharge", "{\"orderNo\":\"" + no + "\"}", me, token);
        if (pay) {
            post("cash/balance", "{\"serialNumber\":\"" + no + "\"}", me, token);
        }
        return no;
    }

    @After
    public void normalClock() {
        server.setTimeScale(1);
    }

    /** The relief screen opened from the latest charge record. */
    private static AddFreeCarActivity reliefFromTheRecord() throws Exception {
        MyRecordActivity records = start(MyRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRecordActivity.class).putExtra("isInvoice", false));
        idle(1500);
        ViewPager pager = records.findViewById(R.id.viewpager);
        Fragment charges = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = ((PullToRefreshListView) charges.getView().findViewById(R.id.plistview)).getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View freeParking = row.findViewById(R.id.free_car_rl);
        assertEquals(View.VISIBLE, freeParking.getVisibility());
        freeParking.performClick();
        AddFreeCarActivity relief = follow(records);
        idle(1000);
        assertEquals("待申请", ((TextView) relief.findViewById(R.id.park_status)).getText().toString());
        type(relief, R.id.licese, "粤B12345");
        relief.findViewById(R.id.add_btn).performClick();
        idle(1500);
        return relief;
    }

    @Test
    public void chargeAtReliefStationOffersFreeParkingFromTheRecord() throws Exception {
        charge(31, true);
        AddFreeCarActivity relief = reliefFromTheRecord();
        assertEquals("停车减免申请成功", toast());
        assertEquals("上传成功", ((TextView) relief.findViewById(R.id.park_status)).getText().toString());
        assertFalse(relief.findViewById(R.id.add_btn).isEnabled());
    }

    @Test
    public void unpaidOrShortChargeIsRefusedFreeParking() throws Exception {
        String no = charge(0, false);
        AddFreeCarActivity relief = reliefFromTheRecord();
        assertEquals("账单结算后方可申请停车减免", toast());
        post("cash/balance", "{\"serialNumber\":\"" + no + "\"}", TTApplication.getInstance().getUserId_2(), TTApplication.getInstance().getToken());
        idle(1100);
        type(relief, R.id.licese, "粤B12345");
        relief.findViewById(R.id.add_btn).performClick();
        idle(1500);
        assertEquals("单次充电满30分钟方可申请停车减免", toast());
        assertEquals("待申请", ((TextView) relief.findViewById(R.id.park_status)).getText().toString());
    }
}
