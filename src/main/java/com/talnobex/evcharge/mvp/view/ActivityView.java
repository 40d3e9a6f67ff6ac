/*
 * View contract that shows a single ActivityInfo object.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.ActivityInfo;

public interface ActivityView extends BaseView {

    void showActivityInfo(ActivityInfo info);


}
