// Stand-in for the older AMap location manager. Each request for updates reports one fix, on
// the main thread, at the position set in the system property "stub.location" ("lat,lng",
// default 22.5431,114.0579), with the province, city, district and address of the nearest place
// in the stand-in's place list. The position does not move, so no further fixes follow.
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationUpdates(final String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(currentFix(provider));
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        listeners.clear();
    }

    static AMapLocation currentFix(String provider) {
        String[] parts = System.getProperty("stub.location", "22.5431,114.0579").split(",");
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        int i = StandInPlaces.nearest(lat, lng);
        AMapLocation location = new AMapLocation(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setProvince(StandInPlaces.province(i));
        location.setCity(StandInPlaces.city(i));
        location.setDistrict(StandInPlaces.district(i));
        location.setCityCode(StandInPlaces.cityCode(i));
        location.setAdCode(StandInPlaces.adCode(i));
        location.setAddress(StandInPlaces.address(i));
        Bundle extras = new Bundle();
        extras.putString("citycode", location.getCityCode());
        extras.putString("desc", location.getAddress());
        location.setExtras(extras);
        return location;
    }
}
