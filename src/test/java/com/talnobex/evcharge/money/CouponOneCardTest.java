package com.talnobex.evcharge.money;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons listed in their tabs; the charge-order tabs loaded from the server. */
public class CouponOneCardTest extends MoneyTestBase {

    @Test
    public void couponListShowsTheUsersCouponsInTabs() throws Exception {
        newUser();
        CouponListActivity a = start(CouponListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class));
        idle(1500);
        assertTrue(texts(a.findViewById(R.id.viewpagertab)).contains(a.getString(R.string.activity_list_text3, "1")));
        ListView list = ((PullToRefreshListView) a.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.plistview)).getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(texts(row).toString(), texts(row).contains("新用户充电优惠"));
    }

    @Test
    public void oneCardTabsSplitTheRunningCharge() throws Exception {
        login("13900000000");
        String no = post("chargingProcess/modifyReservation", "{\"gunNum\":\"10040001_1\",\"durationAppointment\":60}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        try {
            OneCardActivity a = start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class));
            idle(1500);
            ViewPager pager = a.findViewById(R.id.viewpager);
            assertEquals(3, pager.getAdapter().getCount());
            pager.setCurrentItem(1);
            idle(500);
            RecyclerView charging = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mAllView);
            assertEquals(1, charging.getAdapter().getItemCount());
        } finally {
            post("chargeStick/stopCharge", "{\"orderNo\":\"" + no + "\"}");
            post("cash/balance", "{\"serialNumber\":\"" + no + "\"}");
        }
    }
}
