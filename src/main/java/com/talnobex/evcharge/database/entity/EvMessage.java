/*
 * Stores messages per user in the EV_MESSAGE table and answers three queries on them: whether any
 * are unread, the full list newest first, and marking all of them read. add inserts each row with
 * read left false.
 */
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

    /** Saves an unread message of the user (a push), as 我的消息 and the unread dots read them. */
    public static void add(String userId, String title, String content, String receiveTime) {
        EvMessage message = new EvMessage();
        message.userId = userId;
        message.title = title;
        message.content = content;
        message.receiveTime = receiveTime;
        message.save();
    }

    public static boolean hasUnreadMessage(String userId) {
        // Counts rows whose READ column is 0, the value a new row gets from its default false
        // field.
        return SugarRecord.count(EvMessage.class, "USER_ID = ? AND READ = 0", new String[]{userId}) > 0;
    }

    public static List<EvMessage> getUserMessages(String userId) {
        // RECEIVE_TIME is compared as stored, so the newest-first order holds only if the
        // receiveTime strings sort in time order.
        return SugarRecord.find(EvMessage.class, "USER_ID = ?", new String[]{userId}, null, "RECEIVE_TIME DESC", null);
    }

    public static void setAllRead(String userId) {
        // A single UPDATE sets READ to 1 on every row of this user, so hasUnreadMessage returns
        // false until add saves another message.
        SugarRecord.executeQuery("UPDATE EV_MESSAGE SET READ = 1 WHERE USER_ID = ?", userId);
    }
}
