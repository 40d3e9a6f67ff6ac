/*
 * Stores city history rows by KEY, keeps one row per key, and reads back the most recent rows.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.database.entity.CityHistory;

import java.util.List;

public class CityHistoryKeyUtil {
    /**
     * Deletes every row with the same key before saving, and then returns -1 instead of the save
     * result.
     */
    public long save(CityHistory cityHistory) {
        List<CityHistory> list = CityHistory.find(CityHistory.class, "KEY=?", cityHistory.getKey());
        if (list != null && !list.isEmpty()) {
            for (final CityHistory history : list) {
                history.delete();
            }
            cityHistory.save();
            return -1;
        }
        return cityHistory.save();
    }
    
    public void removeAll() {
        CityHistory.deleteAll(CityHistory.class);
    }

    public void remove(String key) {
        CityHistory.deleteAll(CityHistory.class, "KEY=?", key);
    }
    public List<CityHistory> findLastUse() {
        // Returns up to three rows, highest id first.
        return CityHistory.find(CityHistory.class, null, null, null, "id desc", "3");
    }
}
