// Stand-in for the AMap map controller. It keeps the markers, the camera, the own position and
// the listeners of one MapView; the view draws the markers on a plain background. A tap hits the
// topmost clickable marker (else it is a map click), a drag pans the camera, and every camera
// move is reported to the camera listener on the main thread.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private static final int TOUCH_SLOP = 12;
    private static BitmapDescriptor defaultIcon;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener touchListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerDragListener markerDragListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locatePending;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private Marker infoMarker;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void markerChanged(Marker marker) {
            view.invalidate();
            if (marker == infoMarker) {
                view.requestLayout();
            }
        }

        @Override
        public void markerRemoved(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
            view.invalidate();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            AMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoMarker) {
                view.removeView(infoView);
                infoMarker = null;
                infoView = null;
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoMarker;
        }
    };

    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            if (locatePending && myLocationType == LOCATION_TYPE_LOCATE && location != null) {
                locatePending = false;
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            view.invalidate();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    /**
     * The settings object is only handed out; nothing in this stub reads it, so gesture and
     * control switches set on it change nothing, unlike AMap.
     */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, owner);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (MarkerOptions o : options) {
            Marker marker = addMarker(o);
            added.add(marker);
            if (marker.getPosition() != null) {
                bounds.include(marker.getPosition());
            }
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    public void clear() {
        if (infoMarker != null) {
            infoMarker.hideInfoWindow();
        }
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        view.invalidate();
        view.requestLayout();
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                    cameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    /**
     * Jumps straight to the new camera with no animation, unlike AMap, which animates the move;
     * the camera listener still gets both callbacks.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && locationSource != null) {
            locatePending = true;
            locationSource.activate(locationListener);
        } else if (!enabled && myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        myLocationEnabled = enabled;
        view.invalidate();
    }

    /**
     * Only LOCATION_TYPE_LOCATE has an effect here, a single centring on the first fix; other
     * types are recorded but neither follow nor rotate as they do in AMap.
     */
    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    /**
     * The drag listener is kept but never called: markers cannot be dragged in this stub, whereas
     * AMap lets draggable markers be moved after a long press.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.markerDragListener = listener;
    }

    /**
     * Fires on the next main-loop turn whether or not anything has been drawn, while AMap waits
     * until the map has actually loaded.
     */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    private void showInfoWindow(final Marker marker) {
        if (!marker.isInfoWindowEnable() || marker.getPosition() == null || !markers.contains(marker)) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(Color.WHITE);
            text.setPadding(16, 8, 16, 8);
            window = text;
        }
        if (infoMarker != null) {
            infoMarker.hideInfoWindow();
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoMarker = marker;
        infoView = window;
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Puts the shown info window just above its marker's image. */
    void layoutInfoWindow() {
        if (infoView == null) {
            return;
        }
        Point p = getProjection().toScreenLocation(infoMarker.getPosition());
        Bitmap icon = icon(infoMarker);
        int top = p.y - (int) (infoMarker.getAnchorV() * icon.getHeight()) - infoView.getMeasuredHeight();
        int left = p.x - infoView.getMeasuredWidth() / 2;
        infoView.layout(left, top, left + infoView.getMeasuredWidth(), top + infoView.getMeasuredHeight());
    }

    private Bitmap icon(Marker marker) {
        Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap(view.getContext());
        if (bitmap == null) {
            if (defaultIcon == null) {
                defaultIcon = BitmapDescriptorFactory.defaultMarker(210f);
            }
            bitmap = defaultIcon.getBitmap();
        }
        return bitmap;
    }

    /**
     * Paints a flat colour with no map tiles, then the markers and the own-position dot; AMap
     * draws the base map beneath them.
     */
    void draw(Canvas canvas) {
        canvas.drawColor(0xFFE8EDE4);
        Projection projection = getProjection();
        for (Marker marker : new ArrayList<>(markers)) {
            if (marker.getPosition() != null) {
                Bitmap bitmap = icon(marker);
                Point p = projection.toScreenLocation(marker.getPosition());
                canvas.drawBitmap(bitmap, p.x - marker.getAnchorU() * bitmap.getWidth(),
                        p.y - marker.getAnchorV() * bitmap.getHeight(), null);
            }
        }
        if (myLocationEnabled && myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            Bitmap bitmap = myLocationStyle == null || myLocationStyle.getMyLocationIcon() == null ? null
                    : myLocationStyle.getMyLocationIcon().getBitmap(view.getContext());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, null);
            } else {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p.x, p.y, 14, paint);
                paint.setColor(0xFF2D8CF0);
                canvas.drawCircle(p.x, p.y, 10, paint);
            }
        }
    }

    /**
     * Handles only one-pointer panning and taps; the pinch zoom, rotation and tilt gestures that
     * AMap supports are ignored here, so touch never changes the zoom.
     */
    boolean onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > TOUCH_SLOP || Math.abs(y - downY) > TOUCH_SLOP) {
                    dragging = true;
                }
                if (dragging) {
                    Projection projection = getProjection();
                    Point c = projection.toScreenLocation(camera.target);
                    LatLng target = projection.fromScreenLocation(new Point(c.x - (int) (x - lastX), c.y - (int) (y - lastY)));
                    camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                    lastX = x;
                    lastY = y;
                    view.invalidate();
                    view.requestLayout();
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else {
                    tap((int) x, (int) y);
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(int x, int y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isClickable() || marker.getPosition() == null) {
                continue;
            }
            Bitmap bitmap = icon(marker);
            Point p = projection.toScreenLocation(marker.getPosition());
            float left = p.x - marker.getAnchorU() * bitmap.getWidth();
            float top = p.y - marker.getAnchorV() * bitmap.getHeight();
            if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight()) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }
}
