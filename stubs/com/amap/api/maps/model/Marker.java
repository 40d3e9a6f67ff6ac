// Stand-in for the AMap map SDK's marker: kept by the map that added it, which draws it, hit-tests
// taps on it and shows its info window.
package com.amap.api.maps.model;

public final class Marker {
    /** The map a marker belongs to. */
    public interface Owner {
        void markerChanged(Marker marker);

        void markerRemoved(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private static int nextId;

    private final String id = "Marker" + (++nextId);
    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    /**
     * Anchor and draggable are fixed from the options in this stub, with no setters, unlike the
     * AMap Marker, which can change them later through setAnchor and setDraggable.
     */
    private final float anchorU;
    private final float anchorV;
    private String title;
    private Object object;
    private boolean clickable = true;
    private boolean infoWindowEnable = true;
    private final boolean draggable;

    public Marker(MarkerOptions options, Owner owner) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.markerChanged(this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.markerChanged(this);
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        owner.markerChanged(this);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        owner.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return owner.isInfoWindowShown(this);
    }

    public void remove() {
        owner.markerRemoved(this);
    }

    public void destroy() {
        remove();
    }
}
