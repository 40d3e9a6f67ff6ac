// Stand-in for the AMap location client. Each startLocation reports one fix to the listener on
// the main thread: the position in the system property "stub.location" ("lat,lng", default
// 22.5431,114.0579) with the place fields (city, address, ...) of the nearest listed place,
// whatever the options say. The position does not move, so no further fixes follow.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnown;
    private int run;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final int thisRun = ++run;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (thisRun == run && listener != null) {
                    lastKnown = LocationManagerProxy.currentFix("lbs");
                    listener.onLocationChanged(lastKnown);
                }
            }
        });
    }

    public void stopLocation() {
        run++;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
