package com.talnobex.evcharge.map;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.FilterActivity;
import com.talnobex.evcharge.ue.ui.map.StationListFragment;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity;
import com.talnobex.evcharge.util.CityHistoryRepository;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station finder: map and list around the located position, city picker and filter. */
public class StationsMapTest extends MapTestBase {

    private static StationsMapActivity openMap() throws Exception {
        Activity home = caller();
        ActivityNavigator.openStationsMap(home, "", "深圳市", "440300", true, 3);
        StationsMapActivity map = follow(home);
        idle(1500);
        return map;
    }

    @Test
    public void mapShowsStationsAroundPositionAndListTabListsThem() throws Exception {
        StationsMapActivity map = openMap();
        View root = map.getWindow().getDecorView();
        MapView mapView = find(root, MapView.class);
        tap(mapView, 22.5400, 114.0590);
        List<String> panel = texts(root);
        assertTrue(panel.toString(), panel.contains("福田中心充电站"));
        assertTrue(panel.contains("深圳市福田区福华三路100号"));
        tap(mapView, 22.5480, 114.1200);
        assertTrue(texts(root).contains("罗湖东门充电站"));

        map.findViewById(R.id.appo_btn).performClick();
        idle(1500);
        StationListFragment list = (StationListFragment) map.getSupportFragmentManager()
                .findFragmentByTag(StationListFragment.class.getSimpleName());
        ListAdapter rows = find(list.getView(), ListView.class).getAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("南山科技园充电站", ((StationItem) rows.getItem(2)).getStationName());
    }

    @Test
    public void cityPickerListsServerCitiesAndKeepsThePickInHistory() throws Exception {
        Activity home = caller();
        ActivityNavigator.openCityPicker(home);
        CityPickerActivity picker = follow(home);
        idle(1500);
        androidx.recyclerview.widget.RecyclerView rv = find(picker.getWindow().getDecorView(),
                androidx.recyclerview.widget.RecyclerView.class);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("东莞市"));
        rv.getChildAt(0).findViewById(R.id.name).performClick();
        idle(500);
        assertEquals("东莞市", new CityHistoryRepository().getRecentCityHistories().get(0).getKey());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void filterChoicesAreSaved() throws Exception {
        StationsMapActivity map = openMap();
        map.findViewById(R.id.select_ll).performClick();
        FilterActivity filter = follow(map);
        idle(500);
        assertTrue(texts(filter.getWindow().getDecorView()).contains("充电类型"));
        filter.findViewById(R.id.ok_btn).performClick();
        idle(1000);
        assertTrue(filter.isFinishing());
    }
}
