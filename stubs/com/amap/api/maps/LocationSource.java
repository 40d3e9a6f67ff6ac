// Stand-in for the AMap map SDK's own-position source: the map activates it when my-location is
// enabled and draws the positions it is handed.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
