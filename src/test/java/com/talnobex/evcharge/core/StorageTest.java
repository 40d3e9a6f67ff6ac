/*
 * Exercises the app's local storage without screens. It covers the search-key and city-history
 * repositories, the LitePal UserAccount rows after a login and after setLoginFlag(0), and the two
 * SharedPreferences helpers reading each other's values. It also covers the file URI made for
 * camera photos. Only the login test talks to the server, through the login helper.
 */
package com.talnobex.evcharge.core;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.CityHistory;
import com.talnobex.evcharge.database.entity.SearchKey;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.CityHistoryRepository;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.SearchKeyRepository;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.SpUtil;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sugar tables through their repositories, the LitePal session account, SharedPreferences helpers. */
public class StorageTest extends CoreTestBase {

    /**
     * Maps rows of either entity to their keys so the lists compare as strings; a row of any other
     * type fails the cast.
     */
    private static List<String> keys(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object row : rows) {
            out.add(row instanceof SearchKey ? ((SearchKey) row).getKey() : ((CityHistory) row).getKey());
        }
        return out;
    }

    @Test
    public void searchKeysAndCityHistoryAreSavedOnceAndReadNewestFirst() {
        SearchKeyRepository searches = new SearchKeyRepository();
        // 国贸 is saved twice but kept once, and its second save makes it the newest, so it comes
        // before 望京.
        for (String k : new String[]{"国贸", "望京", "国贸"}) {
            SearchKey key = new SearchKey();
            key.setKey(k);
            searches.saveSearchKey(key);
        }
        assertEquals(List.of("国贸", "望京"), keys(searches.getRecentSearchKeys(0, 10)));
        // The second argument caps the count: 1 gives only the newest key.
        assertEquals(List.of("国贸"), keys(searches.getRecentSearchKeys(0, 1)));
        searches.clearSearchKeys();
        assertTrue(searches.getRecentSearchKeys(0, 10).isEmpty());

        CityHistoryRepository cities = new CityHistoryRepository();
        // Four cities with 上海 saved twice give 上海, 深圳, 广州, 北京 newest first, but only three come
        // back.
        for (String k : new String[]{"北京", "上海", "广州", "深圳", "上海"}) {
            CityHistory city = new CityHistory();
            city.setKey(k);
            cities.saveCityHistory(city);
        }
        assertEquals(List.of("上海", "深圳", "广州"), keys(cities.getRecentCityHistories()));
        // Once 深圳 is deleted, the older 北京 moves up into the three returned.
        cities.deleteCityHistoryByKey("深圳");
        assertEquals(List.of("上海", "广州", "北京"), keys(cities.getRecentCityHistories()));
    }

    @Test
    public void sessionAccountIsKeptInLitePalUntilLogout() {
        String userId = login("13800000000");
        TTApplication app = TTApplication.getInstance();
        // After login, exactly one stored account is marked loginStatus 1, and it belongs to the
        // user just logged in.
        List<UserAccount> loggedIn = DataSupport.where("loginStatus = ?", "1").find(UserAccount.class);
        assertEquals(1, loggedIn.size());
        assertEquals(userId, loggedIn.get(0).getUserId());
        assertTrue(TTApplication.isLoggedIn());

        // Flag 0 logs out. The current account is cleared, but its row stays in the table with
        // loginStatus 0.
        app.setLoginFlag(0);
        assertNull(app.getUserAccount());
        assertTrue(DataSupport.where("loginStatus = ?", "1").find(UserAccount.class).isEmpty());
        assertEquals("0", DataSupport.where("account = ?", "13800000000").find(UserAccount.class).get(0).getLoginStatus());
    }

    @Test
    public void sharedPreferencesHelpersKeepValuesAndStationLists() {
        TTApplication app = TTApplication.getInstance();
        // An unset key reads as the empty string.
        assertEquals("", SharePreferencesUtil.getSharedPrefData(app, "welcomeSharePreferences", "versionCode"));
        SharePreferencesUtil.saveSharedPrefData(app, "welcomeSharePreferences", "versionCode", "7");
        // SpUtil reads what SharePreferencesUtil wrote, so both helpers reach the same preferences
        // file and key.
        assertEquals("7", SpUtil.getString(app, "welcomeSharePreferences", "versionCode"));

        // An unsaved list comes back empty, not null, since isEmpty is called on it directly.
        assertTrue(SpUtil.getList(app, "ShakeStation").isEmpty());
        List<StationItem> stations = GsonHelper.getGson().fromJson(
                "[{stationId:'S1',stationName:'一号站'},{stationId:'S2',stationName:'二号站'}]",
                new TypeToken<List<StationItem>>() { }.getType());
        // The list is stored as a whole under ShakeStation and read back in order, with the second
        // station's name unchanged.
        SpUtil.putList(app, stations, "ShakeStation");
        List<StationItem> back = SpUtil.getList(app, "ShakeStation");
        assertEquals(2, back.size());
        assertEquals("二号站", back.get(1).getStationName());
    }

    @Test
    public void eachCameraPhotoGetsAFileOfItsOwnInDcim() throws Exception {
        String first = AppUrlManager.createImageUri(TTApplication.getInstance()).getPath();
        // The pause of over a second between the two calls is what the test relies on for the two
        // 14-digit names to differ.
        Thread.sleep(1100);
        String second = AppUrlManager.createImageUri(TTApplication.getInstance()).getPath();
        // The path must end in the DCIM folder, with a 14-digit name and a .jpg extension.
        assertTrue(first, first.matches(".*/DCIM/\\d{14}\\.jpg"));
        assertNotEquals(first, second);
    }
}
