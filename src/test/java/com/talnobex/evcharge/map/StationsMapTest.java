/*
 * Drives the station finder through Robolectric against server data. openMap and mapFromHomeTile
 * open StationsMapActivity, in 深圳市 or in the city the app starts in; tap marks the map at a
 * coordinate; listedStations switches the finder to its list and reads the station names from the
 * list's adapter. Choices are made through the filter sheet (the filter helper), the range popup
 * or the label strip, and their effect is checked as the names left in the list. The filter
 * sheet's choice lives in the static FilterUtils.filterInfo, which forgetFilterChoice replaces
 * after each test. startApp runs the launcher screen first where a test needs the filter and city
 * tables it fills.
 */
package com.talnobex.evcharge.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.MapView;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.BaseEntity;
import com.talnobex.evcharge.database.entity.CityBean;
import com.talnobex.evcharge.ue.ui.map.SearchCityActivity;
import com.talnobex.evcharge.network.response.entity.FilterInfo;
import com.talnobex.evcharge.ue.ui.StartActivity;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.FilterActivity;
import com.talnobex.evcharge.ue.ui.map.StationListFragment;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivity;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.CityHistoryRepository;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station finder: map and list around the located position, city picker and filter. */
public class StationsMapTest extends MapTestBase {

    /**
     * Opens the finder from a caller screen for 深圳市 and waits with idle so its stations are loaded
     * before the test uses the map.
     */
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
        // Tapping a station's coordinates selects it, after which its name, address and parking
        // note must appear in the panel.
        tap(mapView, 22.5400, 114.0590);
        List<String> panel = texts(root);
        assertTrue(panel.toString(), panel.contains("福田中心充电站"));
        assertTrue(panel.contains("深圳市福田区福华三路100号"));
        assertTrue(panel.contains("停车免费")); // as its price plan's parking 0.0 and its detail say
        // A tap at a second station's coordinates must bring that station into the panel.
        tap(mapView, 22.5480, 114.1200);
        assertTrue(texts(root).contains("罗湖东门充电站"));

        // appo_btn switches the finder to its list, held in a StationListFragment whose tag is its
        // simple class name.
        map.findViewById(R.id.appo_btn).performClick();
        idle(1500);
        StationListFragment list = (StationListFragment) map.getSupportFragmentManager()
                .findFragmentByTag(StationListFragment.class.getSimpleName());
        // The wrapped adapter leaves out header rows, so index 2 is the third station itself
        // rather than a header.
        ListAdapter rows = ((HeaderViewListAdapter) find(list.getView(), ListView.class).getAdapter()).getWrappedAdapter();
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
        // The picker's recycler view holds five rows for the cities the server sends.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("东莞市"));
        // Tapping the first row's name picks that city; the test expects this row to be 东莞市, which
        // must then head the recent history while the picker closes.
        rv.getChildAt(0).findViewById(R.id.name).performClick();
        idle(500);
        assertEquals("东莞市", new CityHistoryRepository().getRecentCityHistories().get(0).getKey());
        assertTrue(picker.isFinishing());
        // Reopening the picker shows the history block, with the last pick in its first slot.
        ActivityNavigator.openCityPicker(home);
        CityPickerActivity again = follow(home);
        idle(1500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_city).getVisibility());
        assertEquals("东莞市", ((android.widget.TextView) again.findViewById(R.id.history_city_text_1)).getText().toString());
    }

    @Test
    public void navigateFromTheListWithGpsOffLeavesNoSpinner() throws Exception {
        // GPS is turned off on the shadow location service before the finder opens, so the later
        // navigation runs with that provider disabled.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        StationsMapActivity map = openMap();
        map.findViewById(R.id.appo_btn).performClick();
        idle(1500);
        ListView list = find(map.getSupportFragmentManager().findFragmentByTag(StationListFragment.class.getSimpleName()).getView(),
                ListView.class);
        // The row is built through the adapter at the first data position instead of being taken
        // from the screen, so it exists whether or not the list has laid out its children.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // Tapping the distance area starts navigation; with GPS off no loading spinner may be left
        // running.
        row.findViewById(R.id.station_distance_ll).performClick();
        idle(500);
        assertFalse(spinning());
    }

    /** The names in the station list, after switching the finder from its map to its list. */
    private static List<String> listedStations(StationsMapActivity map) {
        map.findViewById(R.id.appo_btn).performClick();
        idle(1500);
        // The wrapped adapter has no header rows, so the names come out in the list's own order
        // starting at the first station.
        ListAdapter rows = ((HeaderViewListAdapter) find(map.getSupportFragmentManager().findFragmentByTag(
                StationListFragment.class.getSimpleName()).getView(), ListView.class).getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(((StationItem) rows.getItem(i)).getStationName());
        }
        return names;
    }

    /** Taps the row of a recycler view that shows the text, scrolling to it first. */
    private static void tapRow(androidx.recyclerview.widget.RecyclerView rows, String text) {
        View row = null;
        // Scrolls one position at a time, because a recycler view only builds views for rows near
        // the visible area, and stops at the first row showing the text.
        for (int i = 0; row == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle(200);
            row = withText(rows, text);
        }
        row.performClick();
        idle(1500);
    }

    /** Taps a label of the strip under the chips. */
    private static void tapLabel(StationsMapActivity map, String label) {
        tapRow(map.findViewById(R.id.station_map_rv), label);
    }

    /** The station finder as the home tile 地图找站 opens it, in the city the app starts in. */
    private static StationsMapActivity mapFromHomeTile() throws Exception {
        // Both welcome preference values are written before the app starts, so they are in place
        // when the launcher screen runs.
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "firstrunning", "1");
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "guide4", "1");
        Activity home = follow(startApp());
        idle(1500);
        // The tile's label may not take clicks itself, so the loop climbs the parents to the
        // nearest clickable view and clicks that one.
        View tile = withText(home.getWindow().getDecorView(), "地图找站");
        while (!tile.isClickable()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        StationsMapActivity map = follow(home);
        idle(2000);
        return map;
    }

    @Test
    public void homeTileShowsTheStartCitysStationsOnTheMapAndTheCityChipChangesCity() throws Exception {
        StationsMapActivity map = mapFromHomeTile();
        View root = map.getWindow().getDecorView();
        // The city chip must show the start city, and a tap at that city's station shows it in the
        // panel.
        assertEquals("珠海市", ((android.widget.TextView) map.findViewById(R.id.city_tv)).getText().toString());
        tap(find(root, MapView.class), 22.2430, 113.5650);
        assertTrue(texts(root).toString(), texts(root).contains("珠海香洲充电站"));

        // select_city_ll opens the city list inside city_fragment of the same screen, so the
        // recycler view is found there and no new activity is followed.
        map.findViewById(R.id.select_city_ll).performClick();
        idle(1500);
        androidx.recyclerview.widget.RecyclerView cities = find(map.findViewById(R.id.city_fragment),
                androidx.recyclerview.widget.RecyclerView.class);
        tapRow(cities, "深圳市");
        List<String> listed = listedStations(map);
        // Sorting makes the check independent of list order; the expected names are in code-point
        // order, 南 before 福 before 罗.
        java.util.Collections.sort(listed);
        assertEquals(Arrays.asList("南山科技园充电站", "福田中心充电站", "罗湖东门充电站"), listed);
    }

    @Test
    public void priceOfAListedStationOpensItsPrices() throws Exception {
        StationsMapActivity map = openMap();
        // Called only to switch the finder to its list; the returned names are not needed here.
        listedStations(map);
        ListView list = find(map.getSupportFragmentManager().findFragmentByTag(StationListFragment.class.getSimpleName()).getView(),
                ListView.class);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // total_count_rl on the first station's row opens StrategyActivity, which must get platNum
        // "1" and then show that station's price per kWh.
        row.findViewById(R.id.total_count_rl).performClick();
        StrategyActivity strategy = follow(map);
        assertEquals("1", strategy.getIntent().getStringExtra("platNum"));
        idle(1500);
        assertTrue(texts(strategy.getWindow().getDecorView()).contains("0.3500元/度"));
    }

    @Test
    public void tenKmRangeLeavesOutTheFartherStation() throws Exception {
        StationsMapActivity map = openMap();
        map.findViewById(R.id.select_range_ll).performClick();
        // The range choices come up in a popup window, read from the application's latest popup
        // rather than from the finder's views.
        ListView ranges = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_view);
        assertEquals("10km", ranges.getAdapter().getItem(2));
        // Position and id 2 pick the 10km entry checked just above.
        ranges.performItemClick(null, 2, 2);
        idle(1500);
        assertEquals(Arrays.asList("福田中心充电站", "罗湖东门充电站"), listedStations(map)); // 南山科技园 is 11 km away
    }

    @Test
    public void freeLabelAndPowerFilterKeepOnlyStationsWithSuchPiles() throws Exception {
        StationsMapActivity zhuhai = mapFromHomeTile();
        // The 空闲 label is tapped in the start city, where only one station is expected to have a
        // free pile.
        tapLabel(zhuhai, "空闲");
        assertEquals(Arrays.asList("珠海香洲充电站"), listedStations(zhuhai)); // 珠海拱北's pile is out of service

        StationsMapActivity map = openMap();
        map.findViewById(R.id.select_ll).performClick();
        FilterActivity filter = follow(map);
        // Child 2 of content_ll holds the power grid; every power choice except 120kW is tapped,
        // after which only 南山科技园充电站 is expected to remain.
        GridView powers = find(((ViewGroup) filter.findViewById(R.id.content_ll)).getChildAt(2), GridView.class);
        for (int i = 0; i < powers.getCount(); i++) {
            if (!"120kW".equals(((BaseEntity) powers.getItemAtPosition(i)).getName())) {
                powers.performItemClick(null, i, i);
            }
        }
        filter.findViewById(R.id.ok_btn).performClick();
        idle(1500);
        assertEquals(Arrays.asList("南山科技园充电站"), listedStations(map));
    }

    @Test
    public void parkingLabelOfTheStripLeavesOutAPaidParkingStationAndSwitchesOff() throws Exception {
        StationsMapActivity map = mapFromHomeTile();
        // Voltage index 0 and the 未运营 choice are applied first, so the parking label acts on that
        // narrowed list.
        filter(map, 0, "未运营"); // 珠海拱北 too
        tapLabel(map, "停车优惠");
        TextView label = (TextView) withText(map.findViewById(R.id.station_map_rv), "停车优惠");
        // One tap colors the label textColorBlue; the second tap below must set it back to
        // textColorGreyC15.
        assertEquals(ContextCompat.getColor(map, R.color.textColorBlue), label.getCurrentTextColor());
        assertEquals(Arrays.asList("珠海香洲充电站"), listedStations(map)); // 珠海拱北 charges for parking
        tapLabel(map, "停车优惠");
        label = (TextView) withText(map.findViewById(R.id.station_map_rv), "停车优惠");
        assertEquals(ContextCompat.getColor(map, R.color.textColorGreyC15), label.getCurrentTextColor());
    }

    /** Taps the named choices of the filter sheet's grids, picks a voltage (index into its list, 0 不限), applies them. */
    private static void filter(StationsMapActivity map, int voltage, String... names) throws Exception {
        map.findViewById(R.id.select_ll).performClick();
        FilterActivity filter = follow(map);
        ViewGroup rows = filter.findViewById(R.id.content_ll);
        // Row 0 of content_ll holds the voltage spinner and each later row holds a grid; every
        // grid item whose name is among names is tapped, whichever grid it is in, so a call with
        // no names only changes the voltage.
        find(rows.getChildAt(0), Spinner.class).setSelection(voltage);
        for (int r = 1; r < rows.getChildCount(); r++) {
            GridView grid = find(rows.getChildAt(r), GridView.class);
            for (int i = 0; i < grid.getCount(); i++) {
                if (Arrays.asList(names).contains(((BaseEntity) grid.getItemAtPosition(i)).getName())) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        // The pause comes before ok_btn so the taps are handled before the choices are applied and
        // the finder reloads.
        idle(300);
        filter.findViewById(R.id.ok_btn).performClick();
        idle(1500);
    }

    @Test
    public void stateOwnerAndVoltageChoicesNarrowTheList() throws Exception {
        StationsMapActivity zhuhai = mapFromHomeTile();
        filter(zhuhai, 0, "运营中", "未运营");
        assertEquals(Arrays.asList("珠海拱北充电站"), listedStations(zhuhai)); // its only pile is offline
        zhuhai.findViewById(R.id.appo_btn).performClick();
        // Names are tapped as the sheet shows them at this point, on top of the choices the first
        // filter call left in place.
        filter(zhuhai, 0, "运营中", "第三方");
        assertEquals(Arrays.asList("珠海香洲充电站"), listedStations(zhuhai)); // 珠海拱北 is a third party's

        StationsMapActivity map = openMap();
        filter(map, 1);
        assertEquals(Arrays.asList("福田中心充电站", "罗湖东门充电站"), listedStations(map)); // 220V; 南山科技园's pile is 200-750V
    }

    @After
    public void forgetFilterChoice() {
        FilterUtils.filterInfo = new FilterInfo(); // the filter sheet's state is static: keep a choice out of later tests
    }

    /** The program's start, which fills the filter and city tables from the server. */
    private static StartActivity startApp() {
        // The package's launcher intent opens StartActivity, the screen the app starts with.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.talnobex.evcharge");
        StartActivity start = start(StartActivity.class, launcher);
        idle(1500);
        return start;
    }

    @Test
    public void searchCityFindsAServerCityByName() throws Exception {
        // startApp runs first so the city table holds the server's cities before the search screen
        // opens.
        startApp();
        Activity from = caller();
        ActivityNavigator.openSearchCity(from);
        SearchCityActivity search = follow(from);
        ((EditText) search.findViewById(R.id.search_key_txt)).setText("东莞");
        ListView list = search.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("东莞市", ((CityBean) list.getAdapter().getItem(0)).getAreaName());
    }

    @Test
    public void filterShowsServerChoicesAndAChosenTypeNarrowsTheList() throws Exception {
        // startApp runs first so the filter sheet can show the choices the server sends.
        startApp();
        StationsMapActivity map = openMap();
        map.findViewById(R.id.select_ll).performClick();
        FilterActivity filter = follow(map);
        List<String> shown = texts(filter.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("交流慢充", "直流快充", "比亚迪专用", "60kW", "120kW")));
        // Child 1 of content_ll holds the type grid, where 直流快充 is tapped.
        GridView types = find(((ViewGroup) filter.findViewById(R.id.content_ll)).getChildAt(1), GridView.class);
        for (int i = 0; i < types.getCount(); i++) {
            if ("直流快充".equals(((BaseEntity) types.getItemAtPosition(i)).getName())) {
                types.performItemClick(null, i, i);
            }
        }
        filter.findViewById(R.id.ok_btn).performClick();
        idle(1500);
        // Applying the choice must close the filter sheet before the finder switches to its list.
        assertTrue(filter.isFinishing());
        map.findViewById(R.id.appo_btn).performClick();
        idle(1000);
        ListAdapter rows = ((HeaderViewListAdapter) find(map.getSupportFragmentManager().findFragmentByTag(
                StationListFragment.class.getSimpleName()).getView(), ListView.class).getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount()); // the station with fast piles only is left out
        assertEquals("罗湖东门充电站", ((StationItem) rows.getItem(1)).getStationName());
    }
}
