/*
 * Hands a route to an installed map app. The start point is the last location stored in
 * LocationUtils. getMapList finds which of the two supported apps are installed. navgation opens
 * the only one directly, or lets the user pick from a dialog, and nav builds that app's route
 * intent in driving mode. When no app can be launched the public entry shows a toast; the walking
 * variants mirror the driving ones.
 */
package com.meltavel.sharecar.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.meltavel.sharecar.R;
import com.valralix.basemodule.utils.ToastUtil;

/**
 * 打开导航软件工具类
 */

public class NavgationUtil {

    /**
     * 使用被动导航打开地图APP进行导航
     */
    public static void navToAddressByMapApp(Context mContext, double destinationLatitude, double destinationLongitude,
                                            String destinationDesc,
                                            String destinationCity,
                                            String destinationAddress
    ) {
        // Any exception, including a null stored location before any fix has been saved, ends in
        // the permission toast.
        try {
            final LatLng destinationLatlng = new LatLng(destinationLatitude, destinationLongitude);
            AMapLocation myLocation =  LocationUtils.getMapLocation();
            // The stored address is used both as the start description and as the start address.
            final String startDesc = myLocation.getAddress();
            LatLng startLatlng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            final String startAddress = myLocation.getAddress();
            // A false result means no map app was available to launch.
            if (!navgation(mContext, destinationLatlng, destinationDesc, destinationCity, startLatlng, destinationAddress, startDesc, startAddress)) {
                ToastUtil.show("此功能需要安装地图导航软件，建议您安装百度地图或者高德地图");
            }
        } catch (Exception ex) {
            ToastUtil.show("导航失败，请检查是否允许权限");
            ex.printStackTrace();
        }
    }

    /**
     * 显示地图应用列表
     */
    private static boolean navgation(final Context context, final LatLng endPoint, final String endDesc, final String endCity, final LatLng myLatlng,
                                     final String destinationAddress, final String startDesc, final String startAddress) {

        // Names come back in a fixed order, AMap before Baidu, and the chooser shows them in that
        // order.
        final String[] stringItems = getMapList(context);
        if (stringItems == null) {
            return false;
        }
        
        // With both apps installed a chooser opens, and true is returned at once, before the user
        // picks one.
        if (stringItems.length > 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(stringItems, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    try {
                        // Any error from launching the chosen app is swallowed inside the click
                        // handler.
                        nav(context, stringItems[item], endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress);
                    } catch (Exception e) {
                    }
                }
            });
            builder.create().show();
            return true;
        }else if(stringItems.length == 1){
            // With no app installed, splitting the empty string gives one empty element, so this
            // check, not the length, catches that case.
            if(!TextUtils.isEmpty(stringItems[0])){
                nav(context, stringItems[0], endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress);
                return true;
            }else {
                return false;
            }
        } else{
            return false;
        }

    }
    

    /**
     * 显示地图应用列表
     */
    private static boolean navgationWalking(final Context context, final LatLng endPoint, final String endDesc, final String endCity, final LatLng myLatlng,
            final String destinationAddress, final String startDesc, final String startAddress) {

        final String[] stringItems = getMapList(context);
        if (stringItems == null) {
            return false;
        }
        
        if (stringItems.length > 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(stringItems, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    try {
                        navWalking(context, stringItems[item], endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress);
                    } catch (Exception e) {
                    }
                }
            });
            builder.create().show();
            return true;
        }else if(stringItems.length == 1){
            if(!TextUtils.isEmpty(stringItems[0])){
                navWalking(context, stringItems[0], endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress);
                return true;
            }else {
                return false;
            }
        } else{
            return false;
        }

    }

    /**
     * 使用所选地图进行驾车导航
     */
    private static void nav(Context context, String mapName, LatLng endPoint, String endDesc, String endCity, LatLng myLatlng,
                            String destinationAddress, String startDesc, String startAddress) {
        // mapName is compared with the labels that getMapList reads from the same string
        // resources; a name that matches neither label does nothing.
        if (context.getString(R.string.map_baidu).equals(mapName)) {
            navByBaidu(context, endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress, NavModeBaidu.DRIVING);
        } else if (context.getString(R.string.map_amap).equals(mapName)) {
            navByAMap(context, endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress, NavModeAMap.DRIVING);
        }
    }
    

    /**
     * 使用所选地图进行步行导航
     */
    private static void navWalking(Context context, String mapName, LatLng endPoint, String endDesc, String endCity, LatLng myLatlng,
            String destinationAddress, String startDesc, String startAddress) {
        if (context.getString(R.string.map_baidu).equals(mapName)) {
            navByBaidu(context, endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress, NavModeBaidu.WALKING);
        } else if (context.getString(R.string.map_amap).equals(mapName)) {
            navByAMap(context, endPoint, endDesc, endCity, myLatlng, destinationAddress, startDesc, startAddress, NavModeAMap.WALKING);
        }
    }

    /**
     * 使用高德APP进行导航
     */
    private static void navByAMap(Context context, LatLng endPoint, String endDesc, String endCity, LatLng myLatlng,
                                  String destinationAddress, String startDesc, String startAddress, int mode) {
        try {
            StringBuilder buffer = new StringBuilder();
            // The AMap route URI carries the start and destination coordinates and names. Its t
            // parameter is the number from NavModeAMap, for example 2 for driving.
            buffer.append("androidamap://route?sourceApplication=").append("jjdc").append("&slat=").append(myLatlng.latitude).append("&slon=")
                    .append(myLatlng.longitude).append("&sname=").append(startDesc).append("&dlat=").append(endPoint.latitude).append("&dlon=")
                    .append(endPoint.longitude).append("&dname=").append(endDesc).append("&dev=").append("0").append("&m=0")
                    .append("&t=").append(mode).append("&showType=1");            
            Intent intent = new Intent();
            intent.setData(Uri.parse(buffer.toString()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Pinning the package makes startActivity throw if the app is missing; that exception
            // is caught and only printed.
            intent.setPackage("com.autonavi.minimap");
            
            context.startActivity(intent);            
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 使用百度APP进行导航
     */
    private static void navByBaidu(Context context, LatLng endPoint, String endDesc, String endCity, LatLng myLatlng,
                                   String destinationAddress, String startDesc, String startAddress, String mode) {
        try {
            StringBuilder buffer = new StringBuilder();
            // The Baidu intent URI gives the origin as latitude,longitude with a name and the
            // destination by name only. It also sets gcj02 coordinates, the mode string and the
            // destination city as the region.
            buffer.append("intent://map/direction?").append("origin=latlng:").append(myLatlng.latitude).append(",").append(myLatlng.longitude)
                    .append("|name:").append(startDesc).append("&destination=").append("name:").append(endDesc).append("&coord_type=").append("gcj02")
                    .append("&mode=").append(mode).append("&region=").append(endCity).append("&src=").append("Example出行").append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            // Intent.getIntent parses the intent: URI, including the scheme and package given
            // after #Intent.
            context.startActivity(Intent.getIntent(buffer.toString()));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    
    private static String[] getMapList(Context context) {
        // Builds a comma-joined list and then splits it. With both apps installed the result is
        // the AMap label followed by the Baidu label.
        String mapNames = "";
        try {
            if (isAvilible(context, "com.autonavi.minimap")) {
                mapNames = context.getString(R.string.map_amap);
            }
            if (isAvilible(context, "com.baidu.BaiduMap")) {   
                if(!TextUtils.isEmpty(mapNames)){
                    mapNames = mapNames + ",";
                }                
                mapNames = mapNames + context.getString(R.string.map_baidu);
            }
            
            return mapNames.split(",");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断时候安装地图应用软件
     **/
    private static boolean isAvilible(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // NameNotFoundException means the app is not installed. Any other error also gives false.
        return (packageInfo != null) ? true : false;
    }    
    

    static class NavModeBaidu {
        public static String DRIVING = "driving";
        public static String TRANSIT = "transit";
        public static String WALKING = "walking";
    }

    static class NavModeAMap {
        /**
         * Travel-mode values for the t parameter of the AMap URI; the Baidu modes are strings sent
         * as mode.
         */
        public static int DRIVING = 2;
        public static int TRANSIT = 1;
        public static int WALKING = 4;
    }
}
