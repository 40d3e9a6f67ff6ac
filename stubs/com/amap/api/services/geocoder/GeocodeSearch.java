// Stand-in for the AMap geocoder: address -> point and point -> address, answered from the
// stand-in's place list (StandInPlaces) and reported to the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers come from the fixed place list rather than the AMap web service, so the listener
     * only ever gets CODE_AMAP_SUCCESS, never one of AMap's error codes.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        for (int i : StandInPlaces.find(query.getLocationName(), query.getCity())) {
            list.add(new GeocodeAddress(StandInPlaces.address(i),
                    new LatLonPoint(StandInPlaces.lat(i), StandInPlaces.lng(i))));
        }
        final GeocodeResult result = new GeocodeResult(query, list);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        // Unlike AMap, radius and coordinate type are ignored: the nearest listed place is taken
        // however far away the point is.
        int i = StandInPlaces.nearest(p.getLatitude(), p.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(StandInPlaces.address(i)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
