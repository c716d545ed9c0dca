/*
 * Holds process-wide location state: a listener, kept once the fine-location permission is
 * granted, and the last location stored through setMyLocation. start asks for the permission, and
 * when it is granted it starts AMapService and keeps the listener. Other code reads both values
 * back through the static getters.
 */
package com.meltavel.sharecar.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.valralix.basemodule.utils.RequestPermissionsUtil;
import com.yanzhenjie.permission.Action;

import java.util.List;

public class LocationUtils {

    private static final String TAG = "LocationUtils";
    private static onLocationListener onLocationListener;
    /**
     * Null until setMyLocation is called, so readers such as the navigation helper must cope with
     * a missing location.
     */
    public static AMapLocation mapLocation;

    public static void start(final Context context, final onLocationListener myOnLocationListener) {
        RequestPermissionsUtil.requestPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // The listener is set only in the granted callback, so a denied permission leaves
                // any earlier listener in place.
                context.startService(new Intent(context, AMapService.class));
                onLocationListener = myOnLocationListener;
            }
        });
    }

    public static LocationUtils.onLocationListener getOnLocationListener() {
        return onLocationListener;
    }

    public static void setOnLocationListener(LocationUtils.onLocationListener onLocationListener
    ) {
        LocationUtils.onLocationListener = onLocationListener;
    }

    public static void setMyLocation( AMapLocation aMapLocation){
        mapLocation = aMapLocation;
    }

    public static AMapLocation getMapLocation(){
        return mapLocation;
    }

    public interface onLocationListener {
        public void onLocation(AMapLocation location);

        public void onLocationError();
    }
}
