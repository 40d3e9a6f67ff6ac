package com.talnobex.evcharge.map;

import android.app.Activity;
import android.widget.ListView;

import com.talnobex.evcharge.charging.ui.pile.PileInfoActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The screens only an intent reaches: the older station page with its pile tabs, and a pile's page. */
public class IntentOnlyScreensTest extends MapTestBase {

    @Test
    public void stationDetailListsPilesAndOpensPileInfo() throws Exception {
        newUser();
        Activity from = caller();
        ActivityNavigator.openStationDetail(from, "1", "福田中心充电站", 0);
        StationDetailActivity detail = follow(from);
        idle(2000);
        List<String> tabs = texts(detail.getWindow().getDecorView());
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("交流慢充（1）", "直流快充（2）", "02-02-1号枪")));
        ListView piles = find(detail.getWindow().getDecorView(), ListView.class);
        piles.performItemClick(piles.getChildAt(0), 0, 0);
        idle(300);
        PileInfoActivity pile = follow(detail);
        idle(1500);
        List<String> shown = texts(pile.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("福田中心充电站", "7kW 交流慢充", "0.35～0.95 元/度")));
    }
}
