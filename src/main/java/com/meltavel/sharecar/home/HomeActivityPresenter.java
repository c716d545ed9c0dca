/*
 * Drives the home map screen. It loads the car price rules, asks for storage permission and then
 * location permission, and centres the map on the user. When the located city name matches, it
 * draws one marker per parking stop showing that stop's car count. Clicking a stop marks it
 * selected, redraws every stop and fetches that stop's cars with a distance toast. Each initData
 * call checks for a newer app version and, unless the update dialog takes over, loads prices, the
 * unfinished order, user info and stops; order status 2 starts a ten-second fee poll on a Timer.
 * aMap and mapView are set only by initLocationStyle, so it must run before any method that moves
 * the camera or draws markers.
 */
package com.meltavel.sharecar.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.constant.H5Utils;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.meltavel.sharecar.identity.CarConditionReportStep3;
import com.meltavel.sharecar.utils.LocationUtils;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.base.dialog.updateapp.UpdateInfoDialog;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarStopResponse;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.network.entitiy.responsebean.OrderPriceResponse;
import com.valralix.basemodule.network.entitiy.responsebean.UpdateResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.network.observer.ErrorObserver;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.RequestPermissionsUtil;
import com.valralix.basemodule.utils.ToastUtil;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.utils.UserSP;
import com.valralix.basemodule.utils.VersionUtil;
import com.valralix.basemodule.utils.sputils.Utils2SharedPreferences;
import com.tencent.smtt.sdk.QbSdk;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HomeActivityPresenter implements AMap.OnMarkerClickListener {

    private String TAG = "TAG";
    private Marker presMarker;
    //缩放级别
    private float zoom = 16f;
    /**
     * Host screen: it is the context for every network call, permission request, dialog and
     * inflated view, and it receives UI updates such as changeCarPrice, updateCarListBean and the
     * loading indicator.
     */
    private HomeActivity homeActivity;
    /**
     * Assigned only in initLocationStyle and null until then; loadMyLocation, moveToLianYungang,
     * moveToAddress and drawMarkers all go through it.
     */
    private AMap aMap;
    private MapView mapView;

    /**
     * Construction starts two independent things: the delayed permission thread that leads to X5
     * setup and the location flow, and the price-rules request. Neither waits for the other.
     */
    public HomeActivityPresenter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        initX5WeiViewPermission();
        requestCarPrice();
    }

    /**
     * 获取车价规则
     */
    public void requestCarPrice() {
        // The rules are kept in the shared CarPriceResponse instance rather than returned, and
        // onNext is the only place this class updates that instance.
        NetClient.getInstance().requestCarPrice(homeActivity, new ErrorObserver<CarPriceResponse>(homeActivity) {
            @Override
            public void onNext(CarPriceResponse carPriceResponse) {
                CarPriceResponse.getInstance().setInstance(carPriceResponse);
            }
        });
    }

    //设置侧滑菜单左边可滑动的区域面积
    protected void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Widens the drawer's left drag zone through reflection on the private fields mLeftDragger
        // and mEdgeSize. The zone only grows, because the new size is the larger of the current
        // edge and the screen-width share. For example, a 1080 px wide display with 0.3 gives 324
        // px, so an edge of 60 becomes 324, while 0.01 gives 10 and leaves 60 unchanged. A missing
        // field or an access error is swallowed before setInt runs, so the drawer stays as it was.
        if (activity == null || drawerLayout == null) return;
        try {
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDraggerObj = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            Field edgeSizeField = leftDraggerObj.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDraggerObj);
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            edgeSizeField.setInt(leftDraggerObj, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }


    //加载定位位置
    public void loadMyLocation() {
        // Runs after fine-location permission is granted. A loading indicator shows until the
        // first fix or an error arrives, and the fix is handed to LocationUtils.setMyLocation. The
        // camera then animates to the fix at the zoom field's level. The city check runs only in
        // onFinish; onCancel is empty, so an interrupted animation skips the city check and the
        // stop loading.
        RequestPermissionsUtil.requestPermission(homeActivity, Manifest.permission.ACCESS_FINE_LOCATION, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                homeActivity.showloading();
                LocationUtils.start(homeActivity, new LocationUtils.onLocationListener() {
                    @Override
                    public void onLocation(final AMapLocation aMapLocation) {
                        // 设置定位位置
                        LocationUtils.setMyLocation(aMapLocation);
                        homeActivity.finishLoading();
                        //移动到地图上定位指定地点
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(),
                                        aMapLocation.getLongitude()), zoom),
                                new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {
                                        //移动完成的回调
                                        String city = aMapLocation.getCity();
                                        //定位城市失败先用缓存的城市，
                                        if (TextUtils.isEmpty(city)) {
                                            // An empty located city falls back to the city saved
                                            // under the "city" key by an earlier successful fix.
                                            String cityCache = Utils2SharedPreferences.getString("city");
                                            onCityLocated(cityCache);
                                        } else {
                                            // Caches the located city so that a later fix without
                                            // a city name can still pass the area check in
                                            // onCityLocated.
                                            Utils2SharedPreferences.put("city", city);
                                            onCityLocated(city);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onLocationError() {
                        homeActivity.finishLoading();

                    }
                });
            }
        });
    }

    /**
     * Gate for showing cars: stops load and the map style is reapplied only when the city contains
     * the expected name. A null city or any other city shows the out-of-area dialog instead.
     * moveToLianYungang loads stops without this check.
     */
    private void onCityLocated(String city) {
        ToastUtil.show("当前城市是 : " + city);
        //如果是连云港 才显示车的数量 否则弹窗提示
        if (city != null && city.contains("连云港")) {
            requestCarParkCarList();
            initLocationStyle(mapView, aMap);
        } else {
            homeActivity.showNotInLianYunGangDialog();
        }
    }

    /**
     * Stores the map references the rest of the class uses. It hides the built-in location button
     * and zoom controls, blocks rotation, and routes marker clicks to onMarkerClick. The location
     * dot refreshes every 10000 ms without recentring the map and has a transparent accuracy
     * circle. The camera then jumps to the zoom field's level.
     */
    public void initLocationStyle(MapView mapView, AMap aMap) {
        this.aMap = aMap;
        this.mapView = mapView;
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);//隐藏自带的定位按钮
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
        uiSettings.setZoomControlsEnabled(false);//隐藏默认缩放按钮
        //点击marker点事件
        aMap.setOnMarkerClickListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(10000);//设置定位间隔,单位毫秒
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位、蓝点不会移动到地图中心点
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        //设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));

    }
    /** end of 加载定位位置 */

    /**
     * 获取用户信息 这里拿到用户的信息需要判断用户信息 是否改变了
     */
    private boolean isFirst = true;

    /**
     * Fetches the profile only when a token exists. The isFirst field makes the first response of
     * this presenter always saved and posted on EventBus. Later responses are saved and posted
     * only when UserSP reports a change, so subscribers hear about edits made elsewhere without
     * repeated posts. onError is overridden with an empty body.
     */
    public void requestUserMessage() {
        if (!TextUtils.isEmpty(UserManger.getInstance().getUserToken())) {
            NetClient.getInstance().requestUserMessage(UserManger.getInstance().getToken(), homeActivity, new ErrorObserver<LoginBean>(homeActivity) {

                @Override
                public void onNext(LoginBean response) {
                    // A response without a token gets the current one copied in, so saving it
                    // keeps the session token.
                    if (TextUtils.isEmpty(response.getToken())) {
                        response.setToken(UserManger.getInstance().getToken());
                    }
                    //拿到用户信息需要判断用户信息是否改变了 这样再其他地方改变用户信息才能通知
                    Log.e(TAG, "onNext: --- ");
                    if (isFirst) {
                        Log.e(TAG, "onNext: -- 首次 ");
                        UserSP.getInstance().savaUserInfo(response);
                        EventBus.getDefault().post(response);
                        isFirst = false;
                    } else {
                        if (UserSP.getInstance().isUserInfoChange(response)) {
                            Log.e(TAG, "onNext: -change--  信息改变了");
                            UserSP.getInstance().savaUserInfo(response);
                            EventBus.getDefault().post(response);
                        } else {
                            Log.e(TAG, "onNext: -change--  信息无改变");
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                }
            });
        }
    }

    /**
     * 获取车停放点对应的车的数量
     */
    //点击 地点找车的ID
    private String selectMarkerId;
    //画出的停放点 marker，包括移出可视区域的
    private List<Marker> stopMarkers = new ArrayList<>();

    /**
     * Called after a successful location, after the move to the default city, on each marker click
     * and from requestData. Each response replaces the stop markers with a fresh set that carries
     * the current selection.
     */
    public void requestCarParkCarList() {
        NetClient.getInstance().requestCarParkCarList(homeActivity, new ErrorObserver<CarStopResponse>(homeActivity) {
            @Override
            public void onNext(CarStopResponse response) {
                final List<CarStopResponse.DataBean> carStopList = response.getData();
                // An empty list still redraws, so the markers from the previous draw are cleared.
                if (carStopList != null) {
                    //画出marker
                    drawCarListMark(carStopList);
                }
            }
        });
    }

    //marker 画出车的数量
    private void drawCarListMark(List<CarStopResponse.DataBean> carStopList) {
        //防止marker重叠 要先将之前的清除掉
        if (aMap != null) {
            // Every stop marker drawn before is removed, also one panned out of view, so stops are
            // not drawn twice on reload and other markers stay. A marker that fails here is skipped
            // so the remaining ones are still checked.
            for (int j = 0; j < stopMarkers.size(); j++) {
                // The try lets a marker that can no longer be read or removed be skipped. The
                // instanceof test limits removal to markers that drawMarkers tagged with a stop
                // bean.
                try {
                    Marker marker = stopMarkers.get(j);
                    if (marker.getObject() != null && marker.getObject() instanceof CarStopResponse.DataBean) {
                        marker.remove();
                    }
                } catch (Exception e) {

                }
            }
            // Clearing after the loop keeps the indices valid while it runs. From here,
            // stopMarkers holds only the markers the next loop adds.
            stopMarkers.clear();
        }

        //画出对应数量的车的个数
        for (int i = 0; i < carStopList.size(); i++) {
            CarStopResponse.DataBean dataBean = carStopList.get(i);
            // A stop whose id equals selectMarkerId, set by the last marker click, gets the
            // selected background and the raised zIndex.
            boolean isSelectMarker = TextUtils.equals(dataBean.getId(), selectMarkerId);
            drawMarkers(dataBean, isSelectMarker, i);
        }
        Log.e(TAG, "drawCarListMark: -- " + carStopList.toString());
    }

    /**
     * Builds one stop marker from a view snapshot centred on the stop's coordinates. The selected
     * stop gets zIndex 1000 so it draws above the unselected stops, which set none. The bean is
     * attached with setObject; drawCarListMark uses that tag to find stop markers and
     * onMarkerClick reads it back. Any failure, such as a latitude or longitude string that does
     * not parse, returns null, and the stop is then neither shown nor tracked in stopMarkers.
     */
    public Marker drawMarkers(CarStopResponse.DataBean dataBean, boolean isSelectMarker, int position) {
        try {
            View view = getMarkerView(dataBean, isSelectMarker, position);
            MarkerOptions markerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(Double.parseDouble(dataBean.getLatitude()), Double.parseDouble(dataBean.getLongitude())))
                    .icon(BitmapDescriptorFactory.fromView(view));
            if (isSelectMarker) {
                markerOptions.zIndex(1000.0f);
            }
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(dataBean);
            stopMarkers.add(marker);
            return marker;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new view is inflated for each marker because fromView turns the view into a fixed bitmap.
     * The count and background are frozen at draw time, so a selection change needs the full
     * redraw done by requestCarParkCarList. setSelected lets state-based drawables in the layout
     * follow the selection.
     */
    private View getMarkerView(CarStopResponse.DataBean dataBean, boolean isSelectMarker, int position) {
        View markerView = View.inflate(homeActivity, R.layout.layout_item_map_mark, null);
        TextView tvMark = markerView.findViewById(R.id.tv_map_car_mark);
        tvMark.setText(dataBean.getNowCount());
        if (isSelectMarker) {
            tvMark.setBackgroundResource(R.mipmap.ic_car_mark_select);
        } else {
            tvMark.setBackgroundResource(R.mipmap.ic_car_mark);
        }
        markerView.setSelected(isSelectMarker);
        return markerView;
    }
    /** end of 获取车停放点对应的车的数量 */

    /**
     * 初始化腾讯X5 WebView 先申请存储权限然后再初始化腾讯X5WebView
     */
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The storage request runs on a new thread after a 1000 ms sleep; an interrupted sleep is
     * printed and the request still goes ahead. Both the grant and the denial end in
     * initX5WebView, so the location flow starts once the user answers.
     */
    public void initX5WeiViewPermission() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //动态申请权限
                AndPermission.with(homeActivity)
                        .runtime()
                        .permission(permissions)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                initX5WebView();
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //就算不同意还是会执行X5 加载WEBVIEW的操作
                        initX5WebView();
                    }
                }).start();

            }
        }).start();

    }

    /**
     * Starting location here puts the location permission prompt after the storage prompt has been
     * answered. X5 initialisation follows; its callbacks only log, and an exception during setup
     * is dropped without affecting the location flow already started.
     */
    private void initX5WebView() {
        Log.e("X5", "initX5WebView:--------  ");
        //申请定位权限并加载定位
        loadMyLocation();
        try {
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onCoreInitFinished() {
                    Log.e("X5", "onCoreInitFinished: ");
                }


                @Override
                public void onViewInitFinished(boolean b) {
                    //x5内核初始化完成的回调，为true表示x5内核加载成功
                    Log.e("X5", "onViewInitFinished: ---- " + b);
                }
            };
            QbSdk.initX5Environment(homeActivity, cb);
        } catch (Exception e) {

        }
    }

    /** end of 初始化X5 WebView */

    //移动到连云港
    public void moveToLianYungang() {
        // Animates to a fixed position at zoom 10, tilt 10 and bearing 10. On finish it reloads
        // stops and reapplies the map style. initLocationStyle zooms to the zoom field's level, so
        // the zoomTo(10) after it is what leaves the view at 10. On cancel only the zoom is set.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(34.596636, 119.221479), 10, 10, 10)),
                new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        //移动完成的回调
                        Log.e(TAG, "onFinish: ---  移动过去了  ");
                        requestCarParkCarList();
                        initLocationStyle(mapView, aMap);
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "onCancel:  ---  移动事变了 --- ");
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    }
                });
    }

    //点击MARKER 事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A null marker is reported as handled. A marker whose tag is not a stop bean fails the
        // cast, and the catch only logs it. Setting selectMarkerId before the stop reload makes
        // the redraw show this stop selected and raised. The method always returns true, telling
        // the map that this listener handled the click.
        if (marker == null) {
            return true;
        }
        try {
            final CarStopResponse.DataBean stopBean = (CarStopResponse.DataBean) marker.getObject();
            selectMarkerId = stopBean.getId();
            requestCarParkCarList();
            NetClient.getInstance().requestCarList("" + stopBean.getId(), homeActivity, new ActivityProgressObserver<CarListResponse>(homeActivity) {
                @Override
                public void onNext(CarListResponse response) {
                    super.onNext(response);
                    // The toast needs a known own location and non-empty stop coordinates.
                    // calculateLineDistance gives metres, and dividing by 1000f turns the value
                    // into kilometres before it becomes a string.
                    if (LocationUtils.getMapLocation() != null && !TextUtils.isEmpty(stopBean.getLatitude()) && !TextUtils.isEmpty(stopBean.getLongitude())) {
                        String distanceKm = "" + AMapUtils.calculateLineDistance(
                                new LatLng(Double.parseDouble(stopBean.getLatitude()), Double.parseDouble(stopBean.getLongitude())),
                                new LatLng(LocationUtils.getMapLocation().getLatitude(), LocationUtils.getMapLocation().getLongitude()))
                                / 1000f;
                        try {
                            // The distance is kilometres as a float string, rounded to one
                            // decimal; for example 1234.5 m gives "1.2345", which becomes "1.2",
                            // and 12 km gives "12.0". If parsing throws, the untrimmed value is
                            // shown.
                            String km = String.format(Locale.US, "%.1f", Float.parseFloat(distanceKm));
                            if (km.endsWith(".")) {
                                km = km.replace(".", "");
                            }
                            homeActivity.showToast("距您" + km + "km");
                        } catch (Exception e) {
                            homeActivity.showToast("距您" + distanceKm + "km");
                        }
                    }
                    Log.e(TAG, "  onNext:  --  " + response.getData().size());
                    // The car list goes to the screen only when getOrderType() returns 1;
                    // otherwise the click yields only the distance toast.
                    if (UserManger.getInstance().getOrderType() == 1) {
                        homeActivity.updateCarListBean(response.getData());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "onMarkerClick: --- " + e.getMessage());
        }
        return true;
    }

    /**
     * 移动到搜索地址
     *
     * @param latitude
     * @param longitude
     */
    public void moveToAddress(double latitude, double longitude) {
        //直接移动到指定位置
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        // The zoom is set instantly to 16 before the animated pan, so the pan ends on the searched
        // point at that zoom whatever zoom was in use.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    /**
     * 静默获取用户信息 用车费用明细这些信息的
     */

    private boolean isUpdating = false;

    /**
     * Reload entry point: requestData runs only through the outcome of checkIsHaveNewVersion.
     */
    public void initData() {
        // Once a forced update has started, isUpdating stays true and later calls skip the
        // version check and all data loading.
        if (!isUpdating) {
            checkIsHaveNewVersion();
        }
    }


    /**
     * 判断是否是有新版本
     */
    private void checkIsHaveNewVersion() {
        // A newer version code opens the update path, and requestData is not called on that path.
        // An equal or older version, or a failed check after the base error handling, loads the
        // data instead.
        NetClient.getInstance().requestLoadAppVersion(homeActivity, new ErrorObserver<UpdateResponse>(homeActivity) {

            @Override
            public void onNext(final UpdateResponse updateResponse) {
                //返回的比当前的版本大
                if (VersionUtil.isNewVersion(updateResponse.getVersionCode())) {
                    showUpdateDialog(updateResponse);
                } else {
                    requestData();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                requestData();
            }
        });


    }


    /**
     * Both storage permissions must be granted before the update dialog opens. A denial is only
     * logged: there is no dialog and no data load, and isUpdating stays false, so the next
     * initData checks the version again.
     */
    private void showUpdateDialog(final UpdateResponse updateResponse) {
        AndPermission.with(homeActivity)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Log.e(TAG, "onAction: ----- " + data);
                        forceUpdate(homeActivity, "示例用车App", updateResponse.getDownloadUrl(), "最新版本是：" + updateResponse.getVersionCode());
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                Log.e(TAG, "onAction: ---- " + data);
            }
        }).start();
    }


    /**
     * 显示强制更新弹窗
     */

    private void forceUpdate(final BaseActivity activity, final String title, String downloadUrl, String versionName) {
        // Set before the dialog shows, so from now on initData skips everything. Nothing in this
        // class resets it, and the dismiss listener is empty, so dismissing the dialog does not
        // resume loading.
        isUpdating = true;
        new UpdateInfoDialog(activity).showUpdateInfo(versionName, downloadUrl, true, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Fires four independent requests without waiting on any of them, so their responses can
     * arrive in any order. The price request repeats the one made at construction.
     */
    private void requestData() {
        //请求车价
        requestCarPrice();
        //获取车订单 判断车订单类型
        requestOrder();
        //获取用户信息
        requestUserMessage();
        requestCarParkCarList();
    }
    /**
     * 轮询
     */

    private Timer timer;

    private void startOrderFeePolling() {
        // A new Timer is created each time because a cancelled Timer cannot schedule tasks. The
        // task runs once immediately and then every 10000 ms on the Timer's own thread.
        // requestOrder cancels the previous Timer before calling this.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestTakingCarPrice();
            }
        }, 0, 1000 * 10);// 每10秒轮询一次
    }

    /**
     * 获取用车费用
     */

    private void requestTakingCarPrice() {
        // Polls the fee for the order id that requestOrder stored. Each response records the car
        // id from carInfo and passes the fee to changeCarPrice.
        Log.e(TAG, "requestTakingCarPrice: -- 轮询 ---");
        NetClient.getInstance().getOrderFee("" + UserManger.getInstance().getOrderId(),
                homeActivity,
                new ErrorObserver<OrderPriceResponse>(homeActivity) {
                    @Override
                    public void onNext(OrderPriceResponse response) {
                        UserManger.getInstance().setCarId("" + response.getCarInfo().getId());
                        homeActivity.changeCarPrice(response);
                    }
                });
    }

    /**
     * 获取订单判断订单类型
     */

    private void requestOrder() {
        // Decides what the home screen shows from the user's unfinished order. A response first
        // sets the type to AFTER, stores the id and stops any running poll. Status 2 starts fee
        // polling. Status 1 and status 0 switch to BEFORE, hide the price and open report step 3
        // and report step 1 respectively. Status 3 keeps AFTER, hides the price and opens the
        // settlement page with the order id appended. Any other status switches to BEFORE and
        // hides the price.
        if (UserManger.getInstance().isLogin()) {
            NetClient.getInstance().requestNotOkOrder(homeActivity, new ErrorObserver<BaseResponse>(homeActivity) {
                @Override
                public void onNext(BaseResponse orderResposne) {
                    Log.e("1007", "onNext: -- " + orderResposne.getId());
                    UserManger.getInstance().setOrderType(UserManger.ReportType.AFTER);
                    UserManger.getInstance().setOrderId(orderResposne.getId());
                    //取消掉轮询
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (orderResposne.getStatus() == 2) {
                        startOrderFeePolling(); //轮询状态
                    } else if (orderResposne.getStatus() == 1) {
                        //隐藏 车价
                        UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
                        homeActivity.changeCarPrice(null);
                        homeActivity.startActivity(CarConditionReportStep3.class);
                    } else if (orderResposne.getStatus() == 3) {//用车费用
                        homeActivity.changeCarPrice(null);
                        homeActivity.showWebActivity(H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_用车_用车费用结算, "费用明细")
                                + "&id=" + UserManger.getInstance().getOrderId());
                    } else if (orderResposne.getStatus() == 0) {
                        //待填写车况 跳入车况页面
                        UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
                        homeActivity.changeCarPrice(null);
                        homeActivity.startActivity(CarConditionReportStep1.class);
                    } else {
                        UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
                        homeActivity.changeCarPrice(null);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    //如果获取订单失败 说明 没有未完成的订单  说明可以 预定车
                    UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
                    // Clearing the stored id means a later fee request would carry an empty id
                    // instead of a finished order's id.
                    UserManger.getInstance().setOrderId("");
                    //取消掉轮询
                    if (timer != null) {
                        timer.cancel();
                    }
                    homeActivity.changeCarPrice(null);

                }
            });
        } else {
            //隐藏车价
            homeActivity.changeCarPrice(null);
            // A logged-out user gets the same reset as the error path, except that the stored
            // order id is left as it was.
            UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
            //取消掉轮询
            if (timer != null) {
                timer.cancel();
            }
        }

    }

    /**
     * Stops fee polling while paused. Polling restarts only when requestOrder sees status 2 again,
     * which happens through initData and requestData.
     */
    public void onPause() {
        //取消掉轮询
        if (timer != null) {
            timer.cancel();
        }
    }
}
