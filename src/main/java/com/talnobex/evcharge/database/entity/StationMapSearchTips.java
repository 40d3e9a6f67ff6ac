/*
 * SugarRecord row of a search tip key with a type. type is a boxed Integer, so it can stay null,
 * and it has no getter.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

public class StationMapSearchTips extends SugarRecord {

    private String key;

    private Integer type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
