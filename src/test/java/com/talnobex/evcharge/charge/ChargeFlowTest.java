/*
 * Drives a whole charge from the scan screen's type-in dialog: the code, the duration, the live
 * charging screen, the stop, and payment of the resulting bill from the record list. typeCode, row
 * and text are shared helpers that ChargeRulesTest and BatteryTest also call. Payment is checked
 * by reading the balance before and after paying and comparing the drop with the bill's actual
 * fee.
 */
package com.talnobex.evcharge.charge;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Charging from a typed pile code: verify, duration, live pushes, stop, the bill paid from the balance. */
public class ChargeFlowTest extends ChargeTestBase {

    /**
     * Opens the scan screen with scanType 1, taps the type-in button and enters the code. The
     * idles let startup and the code lookup answer, so the dialog the lookup shows is latestDialog
     * when this returns.
     */
    static ScanChargeActivity typeCode(String code) {
        ScanChargeActivity scan = start(ScanChargeActivity.class, intent(ScanChargeActivity.class).putExtra("scanType", 1));
        idle(1500);
        scan.findViewById(R.id.btn_input).performClick();
        typeInDialog(latestDialog(), code);
        idle(1500);
        return scan;
    }

    /** A row of the records list (the first tab: charging), made by the list's adapter. */
    static android.view.View row(android.app.Activity a, int pos) {
        // Positions passed to the adapter are offset by the header count, so pos 0 is the first
        // record, not a header.
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.plistview)).getRefreshableView();
        return list.getAdapter().getView(pos + list.getHeaderViewsCount(), null, list);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void offlinePileIsRefused() throws Exception {
        login("13800000000");
        typeCode("10060001_1"); // the station list shows this pile offline
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("该电桩已离线，暂不能充电"));
    }

    @Test
    public void typedCodeChargesLiveStopsAndPaysFromBalance() throws Exception {
        login("13800000000");
        ScanChargeActivity scan = typeCode("10010001_1");
        // The second dialog asks for a duration; 60 is typed, and the charging screen follows.
        typeInDialog(latestDialog(), "60");
        idle(1500);
        ChargingWSActivity charging = follow(scan);
        idle(3000);
        // After three seconds the voltage and current readings are shown with their units.
        assertEquals("400V", text(charging, R.id.voltage_tv));
        assertEquals("150A", text(charging, R.id.current_tv));
        java.util.List<String> shown = texts(charging.getWindow().getDecorView());
        // The pile label must come directly before the pile number among the screen's texts, which
        // checks their order and not just their presence.
        assertEquals("电桩", shown.get(shown.indexOf(text(charging, R.id.pile_tv)) - 1));
        String kwh = text(charging, R.id.power_tv);
        idle(2500);
        // The energy reading is sampled and read again after another idle; a different value shows
        // the live updates keep changing it.
        assertNotEquals(kwh, text(charging, R.id.power_tv));

        // Stopping asks for confirmation; after OK, the end-message dialog shows and the charging
        // screen finishes.
        charging.findViewById(R.id.charge_iv).performClick();
        latestDialog().findViewById(R.id.ok_btn).performClick();
        idle(2000);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(charging.getString(R.string.charge_end_msg1_text)));
        assertTrue(charging.isFinishing());

        MyRecordActivity records = start(MyRecordActivity.class, intent(MyRecordActivity.class).putExtra("isInvoice", false));
        idle(2000);
        // The first record row is built by the adapter, and clicking its record area opens the
        // bill.
        row(records, 0).findViewById(R.id.trading_record_ll).performClick();
        PayInfoActivity bill = follow(records);
        idle(1500);
        assertTrue(bill.findViewById(R.id.btn_pay).isEnabled());
        // The balance is read just before paying, so the drop can be compared with the fee.
        double before = balance();
        bill.findViewById(R.id.btn_pay).performClick();
        idle(1500);
        // The latest toast is the assertion message, so a button that never switches to the paid
        // text shows what the server answered.
        assertEquals(ShadowToast.getTextOfLatestToast(), bill.getString(R.string.paid_text), text(bill, R.id.btn_pay));
        assertFalse(bill.findViewById(R.id.btn_pay).isEnabled());
        // substring(1) drops the one-character currency sign from actual_fee, so "¥3.20" gives
        // 3.2, and the balance must fall by that within 0.001.
        assertEquals(before - Double.parseDouble(text(bill, R.id.actual_fee).substring(1)), balance(), 0.001);
    }
}
