/*
 * Defines three message callbacks, each taking an update flag, a user id or number and counts: a
 * message list, a count only, and more messages.
 */
package com.talnobex.evcharge.presenter;

public interface MessageListView {

    void showMessages(boolean isUpdate, String userId, int count, int counts);

    void showMessageCount(boolean isUpdate, String userNo, int counts);

    void showMoreMessages(boolean isUpdate, String userId, int count, int counts);
}
