package com.talnobex.evcharge.map;

import android.app.Activity;
import android.widget.EditText;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity;

import org.junit.Test;

import java.util.List;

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

    @Test
    public void keywordFindsStationByName() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_key_txt)).setText("科技园");
        search.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        StationSearchActivity results = follow(search);
        idle(1500);
        List<String> shown = texts(results.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("南山科技园充电站"));
    }

    @Test
    public void emptyQueryIsRefused() throws Exception {
        SearchActivity search = openSearch();
        search.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        idle(600);
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
