/*
 * Saves a city area name and code as a SugarRecord row. Both are fixed by the two-argument
 * constructor, since there are no setters.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

public class CityBean extends SugarRecord {

    private String areaCode;

    private String areaName;

    /**
     * Empty constructor for SugarRecord loading.
     */
    public CityBean() {
    }

    public CityBean(String areaName, String areaCode) {
        this.areaName = areaName;
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
