/*
 * Declares BaseView callbacks to show a MapInfoEvent or to hide the map info.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.event.MapInfoEvent;

public interface MapInfoView extends BaseView {

    void showMapInfo(MapInfoEvent event);

    void hideMapInfo();

}
