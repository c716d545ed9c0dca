package com.amap.api.location;

/**
 * Stand-in for AMap's location SDK (not served): receives the client's fixes.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
