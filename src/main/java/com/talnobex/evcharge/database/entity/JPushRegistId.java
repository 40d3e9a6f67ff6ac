/*
 * LitePal row that holds one registration id string, read only through its getter.
 */
package com.talnobex.evcharge.database.entity;

import org.litepal.crud.DataSupport;

public class JPushRegistId extends DataSupport {

    private String registId;

    public String getRegistId() {
        return registId;
    }
}
