/*
 * Serializable notification record stored through LitePal: title, content, time, an integer type,
 * and the ids of a related object and a user. objID and userID can be set but not read here. read
 * can be read but not set, so it stays false unless a loaded row carries another value.
 */
package com.talnobex.evcharge.database.entity;

import java.io.Serializable;
import org.litepal.crud.DataSupport;

public class NotificationInfo extends DataSupport implements Serializable {

    private String content;

    private String objID;

    private boolean read;

    private long time;

    private String title;

    private int type;

    private String userID;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setObjID(String objID) {
        this.objID = objID;
    }

    public boolean isRead() {
        return read;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
