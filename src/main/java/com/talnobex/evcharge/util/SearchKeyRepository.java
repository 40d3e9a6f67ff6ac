/*
 * Stores search keywords with Sugar ORM, the same way CityHistoryRepository stores cities: a
 * newest-first list capped by searchCount, clear-all, and a save that first deletes rows sharing
 * the KEY.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.database.entity.SearchKey;

import java.util.List;

public class SearchKeyRepository {

    public List<SearchKey> getRecentSearchKeys(int seachType, int searchCount) {
        // searchCount becomes the limit string, so 10 returns at most the ten highest ids, newest
        // first.
        return com.orm.SugarRecord.find(SearchKey.class, null, null, null, "id desc", String.valueOf(searchCount));
    }

    public void clearSearchKeys() {
        com.orm.SugarRecord.deleteAll(SearchKey.class);
    }

    public long saveSearchKey(SearchKey searchKey) {
        List<SearchKey> list = com.orm.SugarRecord.find(SearchKey.class, "KEY=?", searchKey.getKey());
        //保存前删除以前的数据
        if (list != null && !list.isEmpty()) {
            for (SearchKey key : list) {
                key.delete();
            }
            searchKey.save();
            // When older rows with the key were deleted, -1 is returned instead of the new row id.
            return -1;
        } else {
            return searchKey.save();
        }
    }

}
