/*
 * SugarRecord row of a search key with a type and a last-use date. Only the key has a getter; the
 * date and the type can be written but not read here.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;
import java.util.Date;

public class SearchKey extends SugarRecord {

    private String key;

    private Date lastUseDate;

    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastUseDate(Date lastUseDate) {
        this.lastUseDate = lastUseDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
