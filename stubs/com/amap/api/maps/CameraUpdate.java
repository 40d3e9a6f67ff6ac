// Stand-in for the AMap map SDK's camera change, applied by the map to its camera.
package com.amap.api.maps;

import android.content.res.Resources;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    static float clampZoom(double zoom) {
        return (float) Math.max(3, Math.min(20, zoom));
    }

    CameraPosition apply(CameraPosition camera, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : camera.target,
                    Float.isNaN(zoom) ? camera.zoom : clampZoom(zoom), camera.tilt, camera.bearing);
        }
        if (width <= 0 || height <= 0) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
            height = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        double west = Projection.worldX(bounds.southwest.longitude, 256), east = Projection.worldX(bounds.northeast.longitude, 256);
        double north = Projection.worldY(bounds.northeast.latitude, 256), south = Projection.worldY(bounds.southwest.latitude, 256);
        double y = (north + south) / 2 / 256;
        LatLng centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double fit = Math.min((width - 2.0 * padding) / Math.max(east - west, 1e-9),
                (height - 2.0 * padding) / Math.max(south - north, 1e-9));
        return new CameraPosition(centre, fit > 0 ? clampZoom(Math.log(fit) / Math.log(2)) : camera.zoom,
                camera.tilt, camera.bearing);
    }
}
