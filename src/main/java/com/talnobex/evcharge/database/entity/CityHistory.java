/*
 * Persists a single key string as a SugarRecord row.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

public class CityHistory extends SugarRecord {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
