/*
 * One BaseContract callback that takes an AMapLocation.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;

public interface IPileMapContract extends BaseContract{
    void setLocation(AMapLocation aMapLocation);
}
