/*
 * Carries an int msg and a string together; both are fixed at construction and can only be read
 * afterward.
 */
package com.talnobex.evcharge.network.event;

public class ActivityToastEvent {

    private int msg;

    private String str;

    public ActivityToastEvent(int msg, String str) {
        this.msg = msg;
        this.str = str;
    }

    public int getMsg() {
        return msg;
    }

    public String getStr() {
        return str;
    }
}
