/*
 * Declares BaseView callbacks for a MessageTextResp shown fresh or appended, plus empty and
 * loading-finished states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.MessageTextResp;

public interface MessageTextView extends BaseView {

    void showMessageText(MessageTextResp response);

    void appendMessageText(MessageTextResp response);

    void showMessageEmpty();

    void hideMessageLoading();

}
