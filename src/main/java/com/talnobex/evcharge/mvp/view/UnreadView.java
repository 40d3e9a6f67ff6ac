/*
 * Declares one BaseView callback that passes the unread flag as a string, not a boolean.
 */
package com.talnobex.evcharge.mvp.view;

public interface UnreadView extends BaseView {

    void setUnReadFlag(String flag);

}
