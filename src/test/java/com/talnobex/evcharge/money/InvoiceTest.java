/*
 * Walks invoice requests from paid charges to stored invoices, checking the form's validations,
 * the postage choices and the lists that show the results. paidCharge makes each paid record by
 * starting, stopping and paying a charge through post. openForm opens the form with all such
 * records chosen, so the tests call paidCharge before openForm. Results are checked both on
 * screen, through toasts and views, and on the server, through the invoice list, the invoice count
 * and the user's balance. ElectricPileTest also calls paidCharge to give a pile owner a finished
 * charge.
 */
package com.talnobex.evcharge.money;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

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

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invoices: two paid records chosen, a bad tax number refused, a good one submitted, listed in the records and shown in the
 * detail; the date range, a form left unsent, the last title filled in again, postage paid from the balance, a special
 * paper invoice with postage on delivery.
 */
public class InvoiceTest extends MoneyTestBase {

    /** A charge started, moved on and stopped on the server, then paid from the balance. */
    static String paidCharge(String gun) throws Exception {
        // The server's clock runs 1000 times faster while the charge is made, so the 400 ms sleep
        // lets the charge move on before it is stopped.
        server.setTimeScale(1000);
        try {
            String no = post("chargingProcess/modifyReservation", "{\"gunNum\":\"" + gun + "\",\"durationAppointment\":60}")
                    .getAsJsonObject("data").get("orderNo").getAsString();
            Thread.sleep(400);
            // The charge is stopped, then paid, in that order. The returned order number is the
            // record that invoices later pick.
            post("chargeStick/stopCharge", "{\"orderNo\":\"" + no + "\"}");
            post("cash/balance", "{\"serialNumber\":\"" + no + "\"}");
            return no;
        } finally {
            // The time scale goes back to 1 even when a call throws, so later tests see normal
            // time.
            server.setTimeScale(1);
        }
    }

    @Test
    public void twoRecordsInvoicedBadTaxNumberRefusedGoodOneStoredAndShown() throws Exception {
        login("13900000000");
        String first = paidCharge("10040001_2");
        // Both records come from the same gun, which works because paidCharge stops each charge
        // before returning.
        String second = paidCharge("10040001_2");

        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyInvoiceActivity.class));
        idle(1500);
        // Selecting all records enables the next button.
        apply.findViewById(R.id.all_select).performClick();
        assertTrue(apply.findViewById(R.id.btn_next).isEnabled());
        apply.findViewById(R.id.btn_next).performClick();
        AddInvoiceActivity add = follow(apply);
        // The form gets a longer wait than the other screens before its fields are typed into.
        idle(3500);

        type(add, R.id.invoice_title_tv, "测试公司");
        type(add, R.id.invoice_tax_number_tv, "123");
        type(add, R.id.invoice_bank_tv, "测试银行");
        type(add, R.id.invoice_account_tv, "6222000011112222");
        type(add, R.id.invoice_email_tv, "a@example.com");
        add.findViewById(R.id.invoice_btn_next).performClick();
        // The tax number "123" is refused with the tax-check toast.
        assertEquals(add.getString(R.string.invoice_tax_check_text1), toast());

        idle(1100);
        // After the wait, an 18-character tax number is accepted and the preview opens.
        type(add, R.id.invoice_tax_number_tv, "91440300MA5ABCDE1X");
        add.findViewById(R.id.invoice_btn_next).performClick();
        InvoicePreviewActivity preview = follow(add);
        preview.findViewById(R.id.btn_rechange_ok).performClick();
        idle(1500);
        // Submitting from the preview shows "提交成功" and finishes the preview.
        assertEquals("提交成功", toast());
        assertTrue(preview.isFinishing());

        // The test takes entry 0 of the status-0 list to be the invoice just submitted.
        JsonObject invoice = post("invoice/getInvoiceList", "{\"status\":0,\"pageNo\":1,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("invoiceList").get(0).getAsJsonObject();
        assertEquals("91440300MA5ABCDE1X", invoice.get("ratepayerNum").getAsString());
        // serialnums is compared as JSON text, so both order numbers are matched as substrings.
        assertTrue(invoice.get("serialnums").toString().contains(first) && invoice.get("serialnums").toString().contains(second));

        // The records screen is the one the preview started after submitting.
        MyRecordActivity records = follow(preview);
        idle(1500);
        ListView list = ((PullToRefreshListView) records.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.plistview)).getRefreshableView();
        assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount());
        // Clicking at position getHeaderViewsCount() opens the first invoice row past the headers.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        InvoiceDetailActivity shown = follow(records);
        idle(1000);
        // No loading spinner may remain once the detail has loaded.
        assertFalse(spinning());
        assertTrue(texts(shown.getWindow().getDecorView()).toString(), texts(shown.getWindow().getDecorView()).contains("测试公司"));
        assertEquals("本平台", ((TextView) shown.findViewById(R.id.invoice_body_text)).getText().toString());
    }

    @Test
    public void companyTitleNeedsTitleAndEmailPersonalTitleNeedsNoTaxNumber() throws Exception {
        login("13800000000");
        paidCharge("10040001_2");
        AddInvoiceActivity add = openForm();

        // An empty title is refused first.
        type(add, R.id.invoice_title_tv, "");
        add.findViewById(R.id.invoice_btn_next).performClick();
        assertEquals(add.getString(R.string.invoice_title_check_text), toast());
        idle(1100);
        type(add, R.id.invoice_title_tv, "测试公司");
        type(add, R.id.invoice_tax_number_tv, "91440300MA5ABCDE1X");
        type(add, R.id.invoice_bank_tv, "测试银行");
        type(add, R.id.invoice_account_tv, "6222000011112222");
        type(add, R.id.invoice_email_tv, "");
        // With every other company field filled, an empty email is refused and no screen is
        // started.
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
        // The preview must show the personal title.
        assertTrue(texts(preview.getWindow().getDecorView()).toString(), texts(preview.getWindow().getDecorView()).contains("李四"));
    }

    @Test
    public void invoiceTabsEachListTheirOwnStatus() throws Exception {
        login("13900000000");
        String no = paidCharge("10040001_2");
        // An invoice for the record is made directly on the server, so the tab for its status has
        // a row.
        post("invoice/createNewInvoice", "{\"serialnums\":\"" + no + "\",\"invoiceTitle\":\"王五\",\"titleType\":2}");
        MyRecordActivity records = start(MyRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRecordActivity.class)
                .putExtra("isInvoice", true).putExtra("position", 1));
        androidx.viewpager.widget.ViewPager pager = records.findViewById(R.id.viewpager);
        for (int tab = 1; tab <= 4; tab++) {
            pager.setCurrentItem(tab);
            idle(1500);
            ListView list = ((PullToRefreshListView) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab)
                    .getView().findViewById(R.id.plistview)).getRefreshableView();
            // Only tab 1 may list rows. The expected value is true for tab 1 and false for tabs 2,
            // 3 and 4, and the message names the tab that fails.
            assertEquals("tab " + tab, tab == 1, list.getAdapter().getCount() > list.getHeaderViewsCount());
        }
    }

    @Test
    public void allInvoicesTabStopsRefreshingOnceListed() throws Exception {
        login("13900000000");
        MyRecordActivity records = start(MyRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRecordActivity.class)
                .putExtra("isInvoice", true).putExtra("position", 0));
        androidx.viewpager.widget.ViewPager pager = records.findViewById(R.id.viewpager);
        idle(1500);
        PullToRefreshListView list = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.plistview);
        // Once the load is done, the all-invoices list must no longer show refreshing.
        assertFalse(list.isRefreshing());
    }

    @Test
    public void specialPaperInvoiceWithPostageOnDeliveryIsStored() throws Exception {
        login("13900000000");
        paidCharge("10040001_2");
        // The balance is read before and after, to show that postage on delivery takes nothing
        // from it.
        double before = balance();
        AddInvoiceActivity add = openForm();
        // Choosing the special paper invoice brings up the registration and postal fields typed
        // into below.
        add.findViewById(R.id.paper_special_invoice_ll).performClick();
        type(add, R.id.invoice_title_tv, "测试公司");
        type(add, R.id.invoice_tax_number_tv, "91440300MA5ABCDE1X");
        type(add, R.id.invoice_bank_tv, "测试银行");
        type(add, R.id.invoice_account_tv, "6222000011112222");
        type(add, R.id.invoice_name_tv, "王五");
        type(add, R.id.invoice_register_call_text, "0755-12345678");
        type(add, R.id.invoice_call_tv1, "13900000000");
        type(add, R.id.invoice_register_address_text, "深圳市福田区福华三路1号");
        type(add, R.id.invoice_address_tv, "深圳市福田区福华三路100号");
        // The postage choice invoice_pay_rb must be visible and already ticked without any click.
        assertTrue(((RadioButton) add.findViewById(R.id.invoice_pay_rb)).isShown() && ((RadioButton) add.findViewById(R.id.invoice_pay_rb)).isChecked());
        add.findViewById(R.id.invoice_btn_next).performClick();
        InvoicePreviewActivity preview = follow(add);
        preview.findViewById(R.id.btn_rechange_ok).performClick();
        idle(1500);
        assertEquals("提交成功", toast());
        // The balance must be unchanged, to within 0.001.
        assertEquals(before, balance(), 0.001);
        JsonObject invoice = post("invoice/getInvoiceList", "{\"status\":0,\"pageNo\":1,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("invoiceList").get(0).getAsJsonObject();
        // Three fields are joined with spaces. postage is the raw JSON element, so a number prints
        // bare (for example 2), while a string would keep its quotes.
        assertEquals("3 2 0755-12345678", invoice.get("invoiceType").getAsString() + " " + invoice.get("postage") + " " + invoice.get("registPhone").getAsString());
    }

    /** The invoice form as the apply screen opens it, with all invoiceable records picked. */
    private static AddInvoiceActivity openForm() throws Exception {
        // Waits for the records, selects all of them and moves on to the form, then waits 3.5 s
        // for it as the first invoice test does.
        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyInvoiceActivity.class));
        idle(1500);
        apply.findViewById(R.id.all_select).performClick();
        apply.findViewById(R.id.btn_next).performClick();
        AddInvoiceActivity add = follow(apply);
        idle(3500);
        return add;
    }

    private static int invoiceCount() throws Exception {
        // total counts the user's status-0 invoices, whatever the page size.
        return post("invoice/getInvoiceList", "{\"status\":0,\"pageNo\":1,\"pageSize\":20}").getAsJsonObject("data").get("total").getAsInt();
    }

    private static double balance() throws Exception {
        // The balance is read from data.userInfo.balance.
        return post("user/getUserInfo", "{}").getAsJsonObject("data").getAsJsonObject("userInfo").get("balance").getAsDouble();
    }

    @Test
    public void endDateBeforeTodayLeavesOutTodaysRecords() throws Exception {
        login("13900000000");
        paidCharge("10040001_2");
        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyInvoiceActivity.class));
        idle(1500);
        ListView list = apply.findViewById(R.id.invoice_lv);
        assertTrue(list.getAdapter().getCount() > 0);

        // The end-date field opens a date picker, which is set to yesterday and confirmed.
        apply.findViewById(R.id.invoice_end_time_ll).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so it is passed on
        // unchanged.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        // Today's record falls outside the range, which leaves the list empty and the empty-list
        // tips visible.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.invoice_list_tips).getVisibility());
    }

    @Test
    public void leavingTheFormLeavesNoInvoiceAndTheNextFormFillsInTheLastTitle() throws Exception {
        login("13800000000");
        String no = paidCharge("10040001_2");
        int before = invoiceCount();
        // Backing out of the form must not create an invoice, and the record must stay among the
        // invoiceable ones.
        openForm().onBackPressed();
        assertEquals(before, invoiceCount());
        assertTrue(post("invoice/getInvoiceBooks", "{}").toString().contains(no));

        // An invoice with a company title is made on the server. Another paid record then gives
        // the next form something to pick.
        post("invoice/createNewInvoice", "{\"serialnums\":\"" + no + "\",\"invoiceTitle\":\"鹏城物流有限公司\",\"titleType\":1}");
        paidCharge("10040001_2");
        // The new form's title field must come filled with that last title.
        assertEquals("鹏城物流有限公司", ((TextView) openForm().findViewById(R.id.invoice_title_tv)).getText().toString());
    }

    @Test
    public void paperInvoicePostagePaidFromTheBalanceTakesTwentyOffIt() throws Exception {
        login("13800000000");
        paidCharge("10040001_2");
        double before = balance();
        AddInvoiceActivity add = openForm();
        // This is a general paper invoice with a personal title, and invoice_pay_rb1 picks paying
        // the postage from the balance.
        add.findViewById(R.id.paper_general_invoice_ll).performClick();
        ((RadioButton) add.findViewById(R.id.invoice_personal_rb)).setChecked(true);
        type(add, R.id.invoice_title_tv, "王五");
        type(add, R.id.invoice_name_tv, "王五");
        type(add, R.id.invoice_call_tv1, "13800000000");
        type(add, R.id.invoice_address_tv, "深圳市福田区福华三路100号");
        add.findViewById(R.id.invoice_pay_rb1).performClick();
        add.findViewById(R.id.invoice_btn_next).performClick();
        InvoicePreviewActivity preview = follow(add);
        // The preview must name the balance payment of ￥20.
        assertTrue(texts(preview.getWindow().getDecorView()).contains("余额支付（￥20）"));
        preview.findViewById(R.id.btn_rechange_ok).performClick();
        idle(1500);
        // The balance must drop by exactly 20, to within 0.001; for example, 100.00 becomes 80.00.
        assertEquals(before - 20, balance(), 0.001);
    }
}
