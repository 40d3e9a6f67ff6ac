// Stand-in for the AMap location SDK's listener. It is also an android LocationListener, as the
// older SDK's was; the plain-Location callback is a no-op unless overridden, so the AMap
// callback is the one to implement (a lambda will do).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    @Override
    default void onLocationChanged(Location location) {
    }
}
