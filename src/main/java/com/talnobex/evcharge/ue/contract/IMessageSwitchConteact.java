/*
 * BaseContract list callbacks: end of refresh, appending or updating from a MessageTextResp, and a
 * redraw.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.MessageTextResp;

public interface IMessageSwitchConteact extends BaseContract {
    void onRefreshComplete();

    void addMessageSwitch(MessageTextResp messageTextResp);

    void refreshListView();

    void updateMessageSwitch(MessageTextResp messageTextResp);
}
