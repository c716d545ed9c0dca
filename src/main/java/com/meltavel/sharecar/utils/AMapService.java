/*
 * Gets one location fix per start. The client is built on the first start command, and each start
 * begins locating. The first callback reports the fix or an error to LocationUtils' listener and
 * stops the service; onDestroy then stops and frees the client.
 */
package com.meltavel.sharecar.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 单次定位服务：由 LocationUtils.start 启动，拿到一次定位后交给 LocationUtils 的监听并停止自身
 */
public class AMapService extends Service {

    private AMapLocationClient locationClient;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Built once per service instance, so repeated starts reuse the client and its listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Error code 0 is a good fix; no fix or any other code goes to onLocationError.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        LocationUtils.getOnLocationListener().onLocation(aMapLocation);
                    } else {
                        LocationUtils.getOnLocationListener().onLocationError();
                    }
                    stopSelf();
                }
            });
        }
        locationClient.startLocation();
        // Not sticky: if the process is killed, the system does not restart the service to locate
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
