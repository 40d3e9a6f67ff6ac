/*
 * Stores search keywords in the SearchKey table without duplicates and reads them back newest
 * first.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.database.entity.SearchKey;

import java.util.List;

public class SearchKeyUtil {

    public long save(SearchKey key) {
        // Rows with the same key are deleted before the new one is saved, so a repeated keyword
        // moves to the newest id. The saved id is returned only for a first-time keyword; a repeat
        // returns -1.
        List<SearchKey> keys = SearchKey.find(SearchKey.class, "KEY=?", key.getKey());
        if (keys == null || keys.isEmpty()) {
            return key.save();
        } else {
            for (SearchKey data : keys) {
                data.delete();
            }
            key.save();
            return -1;
        }
    }

    public void removeAll() {
        SearchKey.deleteAll(SearchKey.class);
    }

    /**
     * Builds the limit clause as "offset, count" and orders by id descending, so offset 0 and
     * count 10 return the ten newest keywords.
     */
    public List<SearchKey> findLastUse(int offset, int count) {
        return SearchKey.find(SearchKey.class, null, null, null, "id desc",
                               offset + ", " + count);
    }
}
