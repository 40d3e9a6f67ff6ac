/*
 * Walks the battery check from the car list through the guide, agreement, assessment and result
 * screens, each reached by a click and taken with follow on the screen before it. The agree button
 * is enabled only after onPageFinished arrives and time passes. Robolectric's WebView never loads
 * a page, so the tests call the WebView client's callbacks by hand. The second test first reports
 * an error for a request that is not the main frame and expects the countdown to run anyway.
 */
package com.talnobex.evcharge.charge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.battery.BatteryAssessActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryGuideActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryProtocolActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryResultActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;

import java.lang.reflect.Proxy;

import static com.talnobex.evcharge.charge.ChargeFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The battery check, from the car list for a certified car: guide, agreement (agree after 5 s), five assessment steps, the graded result. */
public class BatteryTest extends ChargeTestBase {

    @Test
    public void certifiedCarLeadsToGuideAgreementAssessmentAndGradedResult() throws Exception {
        login("13300000060"); // the demo user whose car is certified
        CarActivity cars = start(CarActivity.class, intent(CarActivity.class).putExtra("userType", 3).putExtra("userFrom", 1));
        idle(1500);
        ListView list = ((PullToRefreshListView) cars.findViewById(R.id.listView)).getRefreshableView();
        // The row is built by the adapter at the first position past the headers with no recycled
        // view, so the test does not depend on the list having laid out children.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.battery_check_cl).performClick();
        BatteryGuideActivity guide = follow(cars);
        guide.findViewById(R.id.result_button).performClick();
        BatteryProtocolActivity protocol = follow(guide);
        WebView page = protocol.findViewById(R.id.batteryWebView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("batteryServiceAgreement.html"));
        // onPageFinished is delivered by hand because the shadow WebView never finishes a load,
        // and the countdown starts from it.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The button is disabled right after the page finishes and enabled after idling, so the
        // countdown is scheduled work that idle runs.
        assertFalse(protocol.findViewById(R.id.agree_btn).isEnabled());
        idle(1500);
        assertTrue(protocol.findViewById(R.id.agree_btn).isEnabled());

        protocol.findViewById(R.id.agree_btn).performClick();
        BatteryAssessActivity assess = follow(protocol);
        idle(1500);
        // The assessment reaches 100% after idling, and only then is result_button pressed to
        // reach the result.
        assertEquals("100%", text(assess, R.id.progress_tv));
        assess.findViewById(R.id.result_button).performClick();
        BatteryResultActivity result = follow(assess);
        idle(1000);
        // The plate comes back masked, with asterisks in place of its hidden middle.
        assertEquals("粤B ***45", text(result, R.id.plate_num_tv));
        assertTrue(text(result, R.id.level_tv).startsWith("电池状态"));
        // this plate scores 96: grade A, drawn in the top grade's colour
        assertEquals(Color.rgb(45, 178, 184), ((ColorDrawable) result.findViewById(R.id.bg_tv).getBackground()).getColor());
    }

    @Test
    public void agreementCountsDownWhenOnlyTheFaviconFails() throws Exception {
        BatteryProtocolActivity protocol = start(BatteryProtocolActivity.class, intent(BatteryProtocolActivity.class)
                .putExtra("url", "https://example.com/batteryServiceAgreement.html").putExtra("isMine", true));
        WebView page = protocol.findViewById(R.id.batteryWebView);
        // A dynamic proxy implements WebResourceRequest: each boolean method answers false, so
        // isForMainFrame is false, and every other method returns null.
        WebResourceRequest favicon = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, args) -> m.getReturnType() == boolean.class ? false : null);
        // The error arrives before onPageFinished, the order a failed favicon fetch would take,
        // and must not stop the countdown.
        shadowOf(page).getWebViewClient().onReceivedError(page, favicon, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        idle(1500);
        assertTrue(protocol.findViewById(R.id.agree_btn).isEnabled());
    }
}
