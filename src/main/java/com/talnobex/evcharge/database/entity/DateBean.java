/*
 * Pairs an id and a name with either a text time or an integer time. The constructor chosen
 * decides which one is set, and the other stays null or 0.
 */
package com.talnobex.evcharge.database.entity;

public class DateBean {

    private String name;

    private int time;

    private String timeStr;

    /**
     * No getter reads this field.
     */
    private long id;

    public DateBean(long id, String name, String timeStr) {
        this.id = id;
        this.name = name;
        this.timeStr = timeStr;
    }

    public DateBean(long id, String name, int time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
