package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AMap's 3D map SDK (not served). The map is a renderer, so this one draws no tiles:
 * it keeps the camera and the markers, and shows each marker as a
 * clickable image view in its MapView, placed by Web-Mercator projection around the camera target.
 * A click calls the registered OnMarkerClickListener. animateCamera ends on the next turn of the
 * main looper and then calls CancelableCallback.onFinish.
 */
public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, View> markerViews = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnMarkerClickListener onMarkerClickListener;
    private boolean myLocationEnabled;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Ignored in this stub, which draws no location dot; in AMap the style sets how the user's
     * location is shown.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * This stub only stores the flag; in AMap enabling it starts locating and shows the user's
     * position.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        placeMarkers();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(final CameraUpdate update, final CancelableCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                moveCamera(update);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            view.setImageBitmap(options.getIcon().getBitmap());
        }
        final Marker marker = new Marker(options, view, markers);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        // Higher zIndex draws later, i.e. above: insert after every marker view of lower or equal zIndex.
        int index = 0;
        for (Marker m : markers) {
            if (m.getOptions().getZIndex() <= options.getZIndex()) {
                index++;
            }
        }
        markers.add(index, marker);
        markerViews.put(marker, view);
        mapView.addView(view, index, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        placeMarkers();
        return marker;
    }

    /** The map has no tiles to leave off, so every marker on it counts as on screen. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Places each marker view at its projected point, its anchor on that point. */
    void placeMarkers() {
        markerViews.keySet().retainAll(markers);
        if (mapView.getWidth() == 0) {
            return;
        }
        double scale = 256 * Math.pow(2, cameraPosition.zoom);
        double centerX = worldX(cameraPosition.target, scale);
        double centerY = worldY(cameraPosition.target, scale);
        for (Marker marker : markers) {
            MarkerOptions options = marker.getOptions();
            View view = markerViews.get(marker);
            int w = options.getIcon() == null ? 0 : options.getIcon().getWidth();
            int h = options.getIcon() == null ? 0 : options.getIcon().getHeight();
            view.setTranslationX((float) (mapView.getWidth() / 2d + worldX(options.getPosition(), scale) - centerX - options.getAnchorU() * w));
            view.setTranslationY((float) (mapView.getHeight() / 2d + worldY(options.getPosition(), scale) - centerY - options.getAnchorV() * h));
        }
    }

    private static double worldX(LatLng p, double scale) {
        return (p.longitude + 180d) / 360d * scale;
    }

    private static double worldY(LatLng p, double scale) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }
}
