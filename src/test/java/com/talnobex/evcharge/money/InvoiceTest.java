package com.talnobex.evcharge.money;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivity;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoices: two paid records chosen, a bad tax number refused, a good one submitted, listed in the records and shown in the detail. */
public class InvoiceTest extends MoneyTestBase {

    /** A charge started, moved on and stopped on the server, then paid from the balance. */
    static String paidCharge(String gun) throws Exception {
        server.setTimeScale(1000);
        try {
            String no = post("chargingProcess/modifyReservation", "{\"gunNum\":\"" + gun + "\",\"durationAppointment\":60}")
                    .getAsJsonObject("data").get("orderNo").getAsString();
            Thread.sleep(400);
            post("chargeStick/stopCharge", "{\"orderNo\":\"" + no + "\"}");
            post("cash/balance", "{\"serialNumber\":\"" + no + "\"}");
            return no;
        } finally {
            server.setTimeScale(1);
        }
    }

    @Test
    public void twoRecordsInvoicedBadTaxNumberRefusedGoodOneStoredAndShown() throws Exception {
        login("13900000000");
        String first = paidCharge("10040001_2");
        String second = paidCharge("10040001_2");

        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyInvoiceActivity.class));
        idle(1500);
        apply.findViewById(R.id.all_select).performClick();
        assertTrue(apply.findViewById(R.id.btn_next).isEnabled());
        apply.findViewById(R.id.btn_next).performClick();
        AddInvoiceActivity add = follow(apply);
        idle(3500);

        type(add, R.id.invoice_title_tv, "测试公司");
        type(add, R.id.invoice_tax_number_tv, "123");
        type(add, R.id.invoice_bank_tv, "测试银行");
        type(add, R.id.invoice_account_tv, "6222000011112222");
        type(add, R.id.invoice_email_tv, "a@example.com");
        add.findViewById(R.id.invoice_btn_next).performClick();
        assertEquals(add.getString(R.string.invoice_tax_check_text1), toast());

        idle(1100);
        type(add, R.id.invoice_tax_number_tv, "91440300MA5ABCDE1X");
        add.findViewById(R.id.invoice_btn_next).performClick();
        InvoicePreviewActivity preview = follow(add);
        preview.findViewById(R.id.btn_rechange_ok).performClick();
        idle(1500);
        assertEquals("提交成功", toast());
        assertTrue(preview.isFinishing());

        JsonObject invoice = post("invoice/getInvoiceList", "{\"status\":0,\"pageNo\":1,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("invoiceList").get(0).getAsJsonObject();
        assertEquals("91440300MA5ABCDE1X", invoice.get("ratepayerNum").getAsString());
        assertTrue(invoice.get("serialnums").toString().contains(first) && invoice.get("serialnums").toString().contains(second));

        MyRecordActivity records = follow(preview);
        idle(1500);
        ListView list = ((PullToRefreshListView) records.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.plistview)).getRefreshableView();
        assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        InvoiceDetailActivity shown = follow(records);
        idle(1000);
        assertTrue(texts(shown.getWindow().getDecorView()).toString(), texts(shown.getWindow().getDecorView()).contains("测试公司"));
    }

    @Test
    public void companyTitleNeedsTitleAndEmailPersonalTitleNeedsNoTaxNumber() throws Exception {
        login("13800000000");
        paidCharge("10040001_2");
        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyInvoiceActivity.class));
        idle(1500);
        apply.findViewById(R.id.all_select).performClick();
        apply.findViewById(R.id.btn_next).performClick();
        AddInvoiceActivity add = follow(apply);
        idle(3500);

        type(add, R.id.invoice_title_tv, "");
        add.findViewById(R.id.invoice_btn_next).performClick();
        assertEquals(add.getString(R.string.invoice_title_check_text), toast());
        idle(1100);
        type(add, R.id.invoice_title_tv, "测试公司");
        type(add, R.id.invoice_tax_number_tv, "91440300MA5ABCDE1X");
        type(add, R.id.invoice_bank_tv, "测试银行");
        type(add, R.id.invoice_account_tv, "6222000011112222");
        type(add, R.id.invoice_email_tv, "");
        add.findViewById(R.id.invoice_btn_next).performClick();
        assertEquals(add.getString(R.string.invoice_email_check_text), toast());
        assertNull(shadowOf(add).getNextStartedActivity());

        idle(1100);
        ((RadioButton) add.findViewById(R.id.invoice_personal_rb)).setChecked(true);
        assertEquals(View.GONE, add.findViewById(R.id.invoice_tax_number_ll).getVisibility());
        type(add, R.id.invoice_title_tv, "李四");
        type(add, R.id.invoice_tax_number_tv, "");
        type(add, R.id.invoice_email_tv, "li@example.com");
        add.findViewById(R.id.invoice_btn_next).performClick();
        InvoicePreviewActivity preview = follow(add);
        assertTrue(texts(preview.getWindow().getDecorView()).toString(), texts(preview.getWindow().getDecorView()).contains("李四"));
    }

    @Test
    public void invoiceTabsEachListTheirOwnStatus() throws Exception {
        login("13900000000");
        String no = paidCharge("10040001_2");
        post("invoice/createNewInvoice", "{\"serialnums\":\"" + no + "\",\"invoiceTitle\":\"王五\",\"titleType\":2}");
        MyRecordActivity records = start(MyRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRecordActivity.class)
                .putExtra("isInvoice", true).putExtra("position", 1));
        androidx.viewpager.widget.ViewPager pager = records.findViewById(R.id.viewpager);
        for (int tab = 1; tab <= 4; tab++) {
            pager.setCurrentItem(tab);
            idle(1500);
            ListView list = ((PullToRefreshListView) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab)
                    .getView().findViewById(R.id.plistview)).getRefreshableView();
            assertEquals("tab " + tab, tab == 1, list.getAdapter().getCount() > list.getHeaderViewsCount());
        }
    }
}
