package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for AMap's 3D map SDK (not served): a marker on the map, shown by the MapView as its
 * own clickable view.
 */
public class Marker {
    private final MarkerOptions options;
    private final View view;
    private final List<Marker> owner;
    private Object object;

    public Marker(MarkerOptions options, View view, List<Marker> owner) {
        this.options = options;
        this.view = view;
        this.owner = owner;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** Takes the marker off the map and its view out of the MapView. */
    public void remove() {
        owner.remove(this);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
