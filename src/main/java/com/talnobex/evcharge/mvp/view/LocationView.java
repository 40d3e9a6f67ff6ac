/*
 * Declares one BaseView callback delivering an AMapLocation from the AMap location library.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;

public interface LocationView extends BaseView {

    void showLocation(AMapLocation location);

}
