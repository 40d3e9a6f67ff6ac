/*
 * BaseContract callbacks to receive a MapInfoEvent and to close.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.event.MapInfoEvent;

public interface IPileJoinContract extends BaseContract {
    void setMapInfo(MapInfoEvent mapInfoEvent);

    void closeActivity();
}
