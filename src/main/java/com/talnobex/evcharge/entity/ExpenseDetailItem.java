/*
 * Read-only expense entry that Gson fills from JSON: group name, money, style with its
 * description, and time. All five are strings, money included, so any number formatting is left to
 * the code that reads them.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ExpenseDetailItem implements Serializable {

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("money")
    private String money;

    @SerializedName("style")
    private String style;

    @SerializedName("styleDescription")
    private String styleDescription;

    @SerializedName("time")
    private String time;

    public String getGroupName() {
        return groupName;
    }

    public String getMoney() {
        return money;
    }

    public String getStyle() {
        return style;
    }

    public String getStyleDescription() {
        return styleDescription;
    }

    public String getTime() {
        return time;
    }
}
