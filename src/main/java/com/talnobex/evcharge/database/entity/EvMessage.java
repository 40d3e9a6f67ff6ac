package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;
import java.util.List;

public class EvMessage extends SugarRecord {

    private String content;

    private String receiveTime;

    private String title;

    private String userId;

    private boolean read;

    public String getContent() {
        return content;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getTitle() {
        return title;
    }

    public static boolean hasUnreadMessage(String userId) {
        return SugarRecord.count(EvMessage.class, "USER_ID = ? AND READ = 0", new String[]{userId}) > 0;
    }

    public static List<EvMessage> getUserMessages(String userId) {
        return SugarRecord.find(EvMessage.class, "USER_ID = ?", new String[]{userId}, null, "RECEIVE_TIME DESC", null);
    }

    public static void setAllRead(String userId) {
        SugarRecord.executeQuery("UPDATE EV_MESSAGE SET READ = 1 WHERE USER_ID = ?", userId);
    }
}
