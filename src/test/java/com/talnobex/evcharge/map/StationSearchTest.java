/*
 * Drives the station keyword search through Robolectric. openSearch opens the search box from a
 * caller screen, and search types a key and taps the toolbar's right action; the tests then
 * inspect the results screen and the screens it opens. Each new screen is obtained by passing the
 * screen that started it to follow, so every follow must come after the click or navigator call
 * that launches that screen. Assertions mostly read the visible texts of a window's decor view, so
 * they check what a user would see rather than adapter contents.
 */
package com.talnobex.evcharge.map;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.talnobex.evcharge.network.response.data.StationAddressDataResp;
import com.talnobex.evcharge.network.response.entity.AddressItem;
import com.talnobex.evcharge.ue.ui.search.AboutMoreActivity;
import com.talnobex.evcharge.ue.ui.search.SearchMapActivity;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keyword search from the search box to the results page. */
public class StationSearchTest extends MapTestBase {

    private static SearchActivity openSearch() throws Exception {
        Activity home = caller();
        ActivityNavigator.openSearch(home, "true", "深圳市", "440300", 0);
        return follow(home);
    }

    /**
     * Returns the results screen after typing the key and pressing the toolbar's search action,
     * waiting with idle so callers read loaded results.
     */
    private static StationSearchActivity search(String key) throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_key_txt)).setText(key);
        search.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        StationSearchActivity results = follow(search);
        idle(1500);
        return results;
    }

    @Test
    public void keywordFindsStationByName() throws Exception {
        // 科技园 is only part of the station's name, so this checks that a name fragment is enough to
        // match.
        List<String> shown = texts(search("科技园").getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("南山科技园充电站"));
    }

    @Test
    public void moreRowsListAllStationsAndAddresses() throws Exception {
        StationSearchActivity results = search("深圳");
        // more_station_ll opens an AboutMoreActivity that lists stations, taken from the results
        // screen with follow.
        results.findViewById(R.id.more_station_ll).performClick();
        AboutMoreActivity stations = follow(results);
        idle(1500);
        ListView list = find(stations.getWindow().getDecorView(), ListView.class);
        // Header rows are subtracted so only data rows count: with one header and three stations,
        // getCount is 4 and 4 - 1 = 3.
        assertEquals(3, list.getCount() - list.getHeaderViewsCount());
        // The address list is opened from the same results screen, so follow(results) again takes
        // the next screen that screen started.
        results.findViewById(R.id.more_loc_ll).performClick();
        AboutMoreActivity addresses = follow(results);
        idle(500);
        List<String> shown = texts(addresses.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("深圳市福田区福华三路100号"));
        ListView rows = find(addresses.getWindow().getDecorView(), ListView.class);
        // Position getHeaderViewsCount() is the first data row, for example 1 when one header sits
        // above the items.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        // The screen started by the row click must carry that row's address in its "dataResp"
        // extra, compared with the adapter item at the same position.
        StationAddressDataResp opened = (StationAddressDataResp) shadowOf(addresses).getNextStartedActivity()
                .getSerializableExtra("dataResp");
        assertEquals(((AddressItem) rows.getItemAtPosition(rows.getHeaderViewsCount())).getAddress(),
                opened.getGetStationInfoItem().getAddress());
    }

    @Test
    public void addressesAreTheCitysOwn() throws Exception {
        List<String> shown = texts(search("充电站").getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("相关地点（3）")); // 深圳's three, of six stations
    }

    @Test
    public void addressRowOpensItsMap() throws Exception {
        StationSearchActivity results = search("科技园");
        ((ViewGroup) results.findViewById(R.id.search_loc_ll)).getChildAt(0).performClick();
        SearchMapActivity map = follow(results);
        idle(500);
        // The tap lands on the address's place on the map, after which the address text must be
        // shown.
        tap(find(map.getWindow().getDecorView(), MapView.class), 22.5405, 113.9500);
        List<String> shown = texts(map.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("深圳市南山区科技南路18号"));
    }

    @Test
    public void addressMapWithoutItsDataOpensEmpty() throws Exception {
        Activity from = caller();
        // With null data and a null last argument the map screen must still stay open instead of
        // finishing.
        ActivityNavigator.openSearchMap(from, null, 0, null);
        SearchMapActivity map = follow(from);
        assertFalse(map.isFinishing());
    }

    @Test
    public void emptyQueryIsRefused() throws Exception {
        SearchActivity search = openSearch();
        // No text is typed, so pressing the search action must start nothing.
        search.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        idle(600);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void keyboardSearchKeyAndEnterKeyEachSearchOnce() throws Exception {
        SearchActivity search = openSearch();
        EditText key = search.findViewById(R.id.search_key_txt);
        key.setText("科技园");
        key.requestFocus();
        ((ShadowViewRootImpl) Shadow.extract(key.getViewRootImpl())).callWindowFocusChanged(true); // keys reach a focused window
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key
        idle(100);
        // Taking the next started activity removes it from the queue, so the null check after it
        // proves a single start.
        assertEquals(StationSearchActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(search).getNextStartedActivity());

        // A fresh search screen keeps the Enter key's starts apart from those of the soft search
        // key.
        search = openSearch();
        key = search.findViewById(R.id.search_key_txt);
        key.setText("科技园");
        // The down and up events together must yield one search, not one per event.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); // a hardware Enter key
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle(100);
        assertEquals(StationSearchActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
