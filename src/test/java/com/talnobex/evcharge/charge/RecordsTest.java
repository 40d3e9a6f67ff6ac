/*
 * Exercises the record screens with one finished charge made on the server for user 13900000000.
 * chargeOnce starts a charge with modifyReservation, lets it run, stops it and returns its order
 * number with the bill unpaid. pay settles that bill from the balance. Every test pays its charge,
 * either right away or in a finally block, because an unpaid bill would hold up the user's next
 * charge. The tests then check the detail screen, the evaluation screen, the four record tabs, the
 * payment channels and the monthly chart, and they check the server's copy of a rating through
 * post.
 */
package com.talnobex.evcharge.charge;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.github.mikephil.charting.charts.BarChart;
import com.talnobex.evcharge.ue.ui.personal.PayActivity;
import com.talnobex.evcharge.ue.ui.record.PersonalConsumeActivity;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity;
import com.talnobex.evcharge.ue.ui.record.TradingDetailActivity;
import com.talnobex.evcharge.ue.ui.record.TradingEvaluateActivity;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.talnobex.evcharge.charge.ChargeFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished charge in the records: its detail and bill, its evaluation, the record tabs. */
public class RecordsTest extends ChargeTestBase {

    /** One charge of the user logged in, started and ended on the server as a pile would; its bill unpaid. */
    static String chargeOnce(String gunNum) throws Exception {
        // Same start as the older charging test: the greedy regex keeps the last orderNo in the
        // reply.
        String no = post("chargingProcess/modifyReservation", "{\"gunNum\":\"" + gunNum + "\",\"durationAppointment\":30}")
                .replaceAll("(?s).*\"orderNo\":\"([^\"]+)\".*", "$1");
        // Gives the charge 1.5 seconds of running time before the stop is sent.
        Thread.sleep(1500);
        // Stopping ends the charge but leaves its bill unpaid; only pay settles it.
        post("chargeStick/stopCharge", "{\"orderNo\":\"" + no + "\"}");
        return no;
    }

    static String pay(String no) throws Exception {
        // Pays by serialNumber, which holds the same value as the orderNo the charge was started
        // with.
        return post("cash/balance", "{\"serialNumber\":\"" + no + "\"}");
    }

    static List<String> firstRow(MyRecordActivity records, int tab) {
        ViewPager pager = records.findViewById(R.id.viewpager);
        // Switches the pager to the tab and idles so that tab's list can load before a row is
        // read.
        pager.setCurrentItem(tab);
        idle(1500);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.plistview)).getRefreshableView();
        // Position getHeaderViewsCount() is the first data row: with one header view it is
        // position 1. The row view is built fresh with no view to reuse, and texts returns every
        // text in it.
        return texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
    }

    @Test
    public void detailShowsTheBillThenLeadsToPayingAndEvaluating() throws Exception {
        login("13900000000");
        String no = chargeOnce("10040001_1");
        TradingDetailActivity detail = start(TradingDetailActivity.class, intent(TradingDetailActivity.class).putExtra("serialNumber", no));
        idle(1500);
        try {
            assertTrue(text(detail, R.id.start_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
            // An unpaid bill makes the detail button a pay-now button that opens the payment
            // screen.
            assertEquals("立即支付", text(detail, R.id.btn_comment));
            detail.findViewById(R.id.btn_comment).performClick();
            assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Paying in finally lets the second half of the test, and later tests, find the bill
            // settled even when an assertion above failed.
            pay(no); // paid whatever the checks found: the user's next charge needs it
        }
        // The screen is opened again so that it loads the now-paid record; the same button then
        // leads to evaluation.
        detail = start(TradingDetailActivity.class, intent(TradingDetailActivity.class).putExtra("serialNumber", no));
        idle(1500);
        detail.findViewById(R.id.btn_comment).performClick();
        TradingEvaluateActivity evaluate = follow(detail);
        idle(1000);
        assertFalse(spinning());
        // The count is taken here so that only the toasts from the next clicks are counted.
        int toasts = ShadowToast.shownToastCount();
        evaluate.findViewById(R.id.btn_comment).performClick(); // no star yet
        evaluate.findViewById(R.id.evaluation_4).performClick();
        idle(1100); // the button takes one click a second
        evaluate.findViewById(R.id.btn_comment).performClick(); // four stars, no text
        // Two toasts are expected: one for sending with no star, and one for four stars with no
        // text, which must be the evaluate-text prompt.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(evaluate.getString(R.string.order_evaluate_text), ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.content_edit)).setText("充电很快。");
        // The wait is needed because the button takes only one click a second; without it the send
        // below would be dropped.
        idle(1100);
        evaluate.findViewById(R.id.btn_comment).performClick();
        idle(1500);
        assertFalse(spinning());
        // The server's record holds four stars once the text is added and the rating sent.
        assertTrue(post("chargeLog/getChargeLogDetail", "{\"serialNumber\":\"" + no + "\"}").contains("\"star\":4"));
    }

    @Test
    public void paidUnratedChargeOffersEvaluatingNotEvaluated() throws Exception {
        login("13900000000");
        String no = chargeOnce("10040001_1");
        pay(no);
        TradingDetailActivity detail = start(TradingDetailActivity.class, intent(TradingDetailActivity.class).putExtra("serialNumber", no));
        idle(1500);
        // Paid but not yet rated, so the button offers evaluating rather than showing the
        // evaluated state.
        assertEquals(detail.getString(R.string.evaluate_text), text(detail, R.id.btn_comment));
    }

    @Test
    public void savedRatingStaysWhenItsStarIsTappedBeforeTheRecordArrives() throws Exception {
        login("13900000000");
        String no = chargeOnce("10040001_1");
        pay(no);
        // The rating is saved on the server before the screen opens, so the screen's record
        // arrives already rated.
        post("chargeLog/sendEvaluation", "{\"serialNumber\":\"" + no + "\",\"star\":\"4\",\"evaluation\":\"好\"}");
        // Only create() is called, so the screen is set up but the record it loads has not arrived
        // when the star is tapped.
        TradingEvaluateActivity evaluate = Robolectric.buildActivity(TradingEvaluateActivity.class, intent(TradingEvaluateActivity.class).putExtra("serialNumber", no)).create().get();
        evaluate.findViewById(R.id.evaluation_4).performClick(); // the record is still on its way
        idle(1500);
        // Once the record arrives, star 4 still shows the selected drawable; the saved rating is
        // neither cleared nor toggled by the early tap.
        assertEquals(R.drawable.order_evaluation_on, shadowOf(((ImageView) evaluate.findViewById(R.id.evaluation_4)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void consumeTabTakesAFailedReplyWithNoData() throws Exception {
        login("13900000000");
        MyRecordActivity records = start(MyRecordActivity.class, intent(MyRecordActivity.class).putExtra("isInvoice", false));
        idle(1500);
        TradingRecordFragment f = (TradingRecordFragment) ((FragmentPagerAdapter) ((ViewPager) records.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        // An empty response is neither successful nor carries data; the consume summary must then
        // be hidden rather than failing on the missing data.
        f.showTradingRecordPage(new TradingRecordResp()); // as a network error delivers it: not successful, no data
        assertEquals(View.GONE, f.getView().findViewById(R.id.consume_p).getVisibility());
    }

    @Test
    public void recordTabsListTheChargeAndItsBooking() throws Exception {
        login("13900000000");
        // Gun 2 of the pile is used here, while most other tests in this class use gun 1.
        pay(chargeOnce("10040001_2"));
        MyRecordActivity records = start(MyRecordActivity.class, intent(MyRecordActivity.class).putExtra("isInvoice", false));
        idle(1500);
        assertTrue(firstRow(records, 0).contains(records.getString(R.string.trad_success)));
        // A charge paid in full shows the success status and no pay action.
        assertFalse(firstRow(records, 0).contains(records.getString(R.string.pay_text))); // a plain charge: nothing to make up
        List<String> balance = firstRow(records, 1); // 余额明细: the bill paid from the balance
        // The balance tab's first row names the balance as the source and shows a negative amount,
        // the bill taken from the balance.
        assertTrue(balance.toString(), balance.contains(records.getString(R.string.record_blance)) && balance.stream().anyMatch(t -> t.startsWith("-¥")));
        assertTrue(firstRow(records, 2).size() > 0);
        assertTrue(firstRow(records, 3).contains("已完成"));
    }

    @Test
    public void billOffersEachChannelAndSendsTheOneChosen() throws Exception {
        login("13900000000");
        String no = chargeOnce("10040001_2");
        try {
            PayInfoActivity bill = start(PayInfoActivity.class, intent(PayInfoActivity.class).putExtra("serialNumber", no));
            idle(1500);
            // channels and buttons are parallel arrays: index i pairs a channel name with its
            // radio button, and the channel name labels a failed assertion.
            String[] channels = {"wx", "alipay", "upacp"};
            int[] buttons = {R.id.pay_type_wx, R.id.pay_type_alipay, R.id.pay_type_upacp};
            for (int i = 0; i < channels.length; i++) {
                ((RadioButton) bill.findViewById(buttons[i])).setChecked(true);
                // Each channel sends its own payment request for the same unpaid order; the server
                // answers that the order was created.
                bill.findViewById(R.id.btn_pay).performClick();
                idle(1500); // the button takes one click a second
                assertEquals(channels[i], "订单已创建", ShadowToast.getTextOfLatestToast()); // the server's word on the order (余额明细 lists only what is paid)
                assertEquals(bill.getString(R.string.pay_now_text), text(bill, R.id.btn_pay)); // the stand-ins answer unpaid
            }
        } finally {
            // The bill is still unpaid after the channel loop, so it is settled from the balance.
            pay(no);
        }
    }

    @Test
    public void monthlyBillChartsThisMonthAndAnEmptyPickedMonth() throws Exception {
        login("13900000000");
        pay(chargeOnce("10040001_1"));
        MyRecordActivity list = start(MyRecordActivity.class, intent(MyRecordActivity.class).putExtra("isInvoice", false));
        idle(2000);
        ViewPager pager = list.findViewById(R.id.viewpager);
        TextView total = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.select_total);
        // The total must be laid out and non-empty so that a click on it means something.
        assertTrue(total.isShown() && total.getHeight() > 0 && total.length() > 0); // the total shows a word to tap
        total.performClick();
        PersonalConsumeActivity consume = follow(list);
        idle(2000);
        assertEquals(View.VISIBLE, consume.findViewById(R.id.charge_sv).getVisibility());
        // The first two characters before the amount are skipped, and the rest must parse to an
        // amount above zero after the charge just paid.
        assertTrue(Double.parseDouble(text(consume, R.id.charge_amount).substring(2)) > 0);
        assertTrue(((BarChart) consume.findViewById(R.id.barChart)).getData().getYMax() > 0);

        consume.findViewById(R.id.select_year_month_ll).performClick();
        Dialog picker = latestDialog();
        View ok = withText(picker.getWindow().getDecorView(), consume.getString(android.R.string.ok));
        // The OK button's grandparent holds the wheels at child 1; among those, child 0 is the
        // year picker and child 2 the month picker.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(0); // year
        ((NumberPicker) wheels.getChildAt(2)).setValue(0); // month
        // Setting both wheels to 0 picks the first entry of each, which the test expects to be a
        // month with no charges.
        ok.performClick(); // the first month of the list, a year ago: no charges
        idle(1500);
        // The picked label must equal the first entry of Util.calculateMonth, the same list the
        // wheels were filled from.
        assertEquals(Util.calculateMonth().get(0), text(consume, R.id.select_year_month_tv));
        assertEquals(View.VISIBLE, consume.findViewById(R.id.no_charge_ll).getVisibility());
    }

}
