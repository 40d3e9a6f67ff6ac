/*
 * Declares one BaseView callback delivering a List of stored EvMessage database entities.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.database.entity.EvMessage;

import java.util.List;

public interface MessageListView extends BaseView {

    void showMessages(List<EvMessage> messages);

}
