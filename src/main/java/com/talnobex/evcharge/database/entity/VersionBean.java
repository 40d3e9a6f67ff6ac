/*
 * SugarRecord row holding an integer code, an integer count and a version string. The version can
 * be written but not read back here, while the code and the count have getters.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

public class VersionBean extends SugarRecord {

    private int code;

    private int count;

    private String version;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
