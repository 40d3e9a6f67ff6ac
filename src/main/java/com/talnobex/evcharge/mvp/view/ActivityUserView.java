/*
 * View contract that shows a list of ActivityUser entries, refreshes them, or shows an empty
 * state.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.ActivityUser;

import java.util.List;

public interface ActivityUserView extends BaseView {

    void showActivityUsers(List<ActivityUser> users);

    void refreshActivityUsers();

    void showUserEmpty();
}
