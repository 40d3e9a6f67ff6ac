// Stand-in for the AMap map SDK's projection: Web Mercator with 256-pixel tiles, so zoom z spans
// 256 * 2^z pixels around the world, centred on the camera target in a view of the given size.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldX(double lng, double scale) {
        return (lng + 180) / 360 * scale;
    }

    static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    private double scale() {
        return 256 * Math.pow(2, camera.zoom);
    }

    /**
     * Camera tilt and bearing are ignored here and in fromScreenLocation, unlike the real map's
     * projection.
     */
    public Point toScreenLocation(LatLng p) {
        double scale = scale();
        double x = worldX(p.longitude, scale) - worldX(camera.target.longitude, scale) + width / 2.0;
        double y = worldY(p.latitude, scale) - worldY(camera.target.latitude, scale) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        double scale = scale();
        double x = worldX(camera.target.longitude, scale) + p.x - width / 2.0;
        double y = worldY(camera.target.latitude, scale) + p.y - height / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        return new LatLng(lat, x / scale * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng sw = fromScreenLocation(new Point(0, height));
        LatLng ne = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(sw, ne));
    }
}
