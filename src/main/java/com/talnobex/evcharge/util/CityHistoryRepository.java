/*
 * Reads and writes CityHistory rows through Sugar ORM static calls: a newest-first list capped at
 * three rows, delete by KEY, delete all, and a save that first removes rows with the same KEY so
 * the saved row replaces them.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.database.entity.CityHistory;

import java.util.List;

/**
 * @ Filename: CityHistoryRepository.java
 * @ Description: 城市历史记录的基本操作
 */
public class CityHistoryRepository {

    public List<CityHistory> getRecentCityHistories() {
        // Ordering by "id desc" with limit "3" returns at most the three highest ids, newest
        // first; an empty table gives an empty list.
        return com.orm.SugarRecord.find(CityHistory.class, null, null, null, "id desc", "3");
    }

    public void deleteCityHistoryByKey(String key) {
        com.orm.SugarRecord.deleteAll(CityHistory.class, "KEY=?", key);
    }

    public void clearCityHistories() {
        com.orm.SugarRecord.deleteAll(CityHistory.class);
    }

    public long saveCityHistory(CityHistory cityHistory) {
        List<CityHistory> keys = com.orm.SugarRecord.find(CityHistory.class, "KEY=?", cityHistory.getKey());
        //保存前删除以前的数据
        if (keys != null && !keys.isEmpty()) {
            for (CityHistory key : keys) {
                key.delete();
            }
            cityHistory.save();
            // When older rows with this key were deleted, the result is -1 instead of the save
            // result, so only a first-time key returns the row id.
            return -1;
        }
        return cityHistory.save();
    }

}
