/*
 * Runs the home screen: a map whose lifecycle calls are forwarded from the activity, a pager of
 * parking cars laid over the map, a refund and price panel, and a banner that asks the user to
 * finish identity verification and pay a deposit. A presenter handles location and data loading,
 * and it calls back into the public methods here, such as updateCarListBean, changeCarPrice and
 * the city and not-registered dialogs. EventBus events delivered on the main thread (login, car
 * choice, token failure, picked POI, refund dialog) clear the car list and the detail dialog.
 * initUserStateUI owns ideningTimer, which polls user info while verification is under review and
 * is cancelled on each refresh and on destroy.
 */
package com.meltavel.sharecar.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.PoiItem;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.activity.SearchActivity;
import com.meltavel.sharecar.adapter.CarListPagerAdapter;
import com.meltavel.sharecar.constant.H5Utils;
import com.meltavel.sharecar.dialog.CarDetailDialog;
import com.meltavel.sharecar.dialog.NotRegistDialog;
import com.meltavel.sharecar.dialog.RefundlDialog;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.meltavel.sharecar.login.Router;
import com.meltavel.sharecar.utils.LocationUtils;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.base.dialog.BaseNiceDialog;
import com.valralix.basemodule.base.dialog.ConfirmOrCancelDialogListener;
import com.valralix.basemodule.base.dialog.DialogActionListener;
import com.valralix.basemodule.base.dialog.MessageDialogShareCar;
import com.valralix.basemodule.network.entitiy.requestbean.LoginRequestBean;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.network.entitiy.responsebean.OrderPriceResponse;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.FastClickHelper;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.widget.banner.BannerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity{

    @BindView(R.id.cl_home_not_regist_group)
    ConstraintLayout clHomeNotRegistGroup;
    @BindView(R.id.iv_home_menu)
    ImageView ivHomeMenu;
    @BindView(R.id.iv_home_srarch)
    ImageView ivHomeSrarch;
    @BindView(R.id.iv_home_select)
    ImageView ivHomeSelect;
    @BindView(R.id.iv_home_location)
    ImageView ivHomeLocation;
    @BindView(R.id.iv_home_contact)
    ImageView ivHomeContact;
    @BindView(R.id.wehotel_drawer_nav_view)
    FrameLayout wehotelDrawerNavView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.left_view)
    HomeLeftView left_view;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_home_title)
    ImageView ivHomeTitle;
    @BindView(R.id.bt_common_blue)
    Button button;
    @BindView(R.id.home_ic_car_list_calcel)
    View home_ic_car_list_calcel;
    @BindView(R.id.fl_home_dialog_group)
    FrameLayout fl_home_dialog_group;

    @BindView(R.id.bv_home_car_list)
    BannerView bv_home_car_list;

    @BindView(R.id.ac_refund_car)
    RefundCarView ac_refund_car;

    @BindView(R.id.tv_home_iden_message)
    TextView tvHomeIdenMessage;
    @BindView(R.id.iv_home_delete_regist)
    ImageView ivHomeDeleteRegist;
    /**
     * Taken from mapView only once, in initView, and then handed to the presenter for its location
     * style.
     */
    private AMap aMap;
    private HomeActivityPresenter homeActivityPresenter;
    private MessageDialogShareCar messageDialogShareCar;
    private CarDetailDialog carDetailDialog;
    /**
     * Non-null only while a review poll is running; initUserStateUI and onDestroy cancel it.
     */
    private Timer ideningTimer;
    /**
     * Built lazily on first use and then reused; showNotRegistDialog checks whether it is added so
     * the two dialogs do not stack.
     */
    BaseNiceDialog notInLianYunGangDialog;

    /**
     * Replaced with a fresh adapter each time a non-empty car list arrives in updateCarListBean.
     */
    private CarListPagerAdapter carListAdapter;
    private NotRegistDialog notRegistDialog;

    /**
     * The last non-empty list given to updateCarListBean; the detail button reads from it using
     * the pager's real position.
     */
    List<CarListResponse.DataParkingInfo> carData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapView.onCreate(savedInstanceState);  // 此方法必须重写
    }

    @Override
    public void initView() {
        initToolBarAndStatusBar();
        left_view.setBaseActivity(this);

        // The presenter is created before the map and data calls below, because each of them goes
        // through it.
        homeActivityPresenter = new HomeActivityPresenter(this);
        setStatusBarDarkModeAndStatusBarGone();

        // The banner starts visible; initUserStateUI, called from initData, decides whether it
        // stays.
        clHomeNotRegistGroup.setVisibility(View.VISIBLE);


        // The null check means the map object is fetched from mapView only once, even if initView
        // runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        homeActivityPresenter.initLocationStyle(mapView, aMap);


        // The camera starts at a fixed coordinate until the presenter moves it to a real location.
        homeActivityPresenter.moveToAddress(34.596636, 119.221479);

        // An empty adapter is attached so the pager has one before any cars are loaded.
        carListAdapter = new CarListPagerAdapter(this);

        bv_home_car_list.setAdapter(carListAdapter);

    }



    public void showNotInLianYunGangDialog() {
        if (notInLianYunGangDialog == null) {
            // Created once and kept in the field, so the confirm listener can dismiss the same
            // instance it belongs to.
            notInLianYunGangDialog = MessageDialogShareCar.newInstance()
                    .setActionText("确定")
                    .setContent(getString(R.string.home_not_inlianyungang_dialog_message))
                    .setTitle("城市定位")
                    .setDialogActionListener(new DialogActionListener() {
                        @Override
                        public void onDialogActionPressed() {
                            // Confirming moves the map through the presenter and then closes the
                            // dialog.
                            homeActivityPresenter.moveToLianYungang();
                            notInLianYunGangDialog.dismissAllowingStateLoss();
                        }
                    })
                    .setMargin(40)
                    .setOutCancel(false)
            ;
        }
        notInLianYunGangDialog.show(getSupportFragmentManager());


    }

    public void showNotRegistDialog() {
        // The not-registered dialog is skipped while the city dialog is still added.
        if(notInLianYunGangDialog ==null || ! notInLianYunGangDialog.isAdded()) {
            // A new dialog instance is built on every call that passes the check above.
            notRegistDialog = new NotRegistDialog();
            notRegistDialog.setHomeActivity(this);
            notRegistDialog.setMargin(60);
            notRegistDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_home;
    }


    private void initToolBarAndStatusBar() {
        hideToolBar();
        setStatusBarDarkMode();
    }

    @Override
    public void initData() {
        // Resumes the map, refreshes the banner and its poll, starts the presenter's data load and
        // the unread-message request, then checks the one-shot credit result.
        mapView.onResume();

        initUserStateUI();

        homeActivityPresenter.initData();

        left_view.requestNotReadMsg();

        idenZhiMa();

    }

    /**
     * The local flag makes this one-shot: it is cleared after showing the dialog, so the dialog
     * appears once per set flag.
     */
    private void idenZhiMa() {
        if(UserManger.getInstance().getLocalData().isZhiMa()) {
            // A server value of exactly "1" picks the passed dialog; any other value, including
            // null (TextUtils.equals accepts null), picks the failure dialog.
            if(TextUtils.equals(UserManger.getInstance().getData().getIsZhima(), "1")) {
                showZhiMaOkDialog();
            }else {
                showZhimaNotOkDialog();
            }
            UserManger.getInstance().getLocalData().setZhiMa(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        homeActivityPresenter.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open left drawer; only when the drawer is closed does it fall
        // through to the double-press exit.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            exitBy2Click();
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, so it is released while the activity is
        // still intact. A running review poll stops with the screen.
        mapView.onDestroy();
        if (ideningTimer != null) {
            ideningTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result only toasts its returned extra; any other request and result pair is
        // ignored, and so is a null intent.
        if (requestCode == CarElementSelectActivity.REQUESTCODE_SELECT_CAR_ELEMENT &&
                resultCode == CarElementSelectActivity.RESULTCODE_SELECT_CAR_ELEMENT) {

            if (data != null) {
                showToast("选择了 --- " + data.getStringExtra("data"));
            }
        } else if (requestCode == SearchActivity.SEARCH_REQUESTCODE_FOR_ADDRESS
                && resultCode == SearchActivity.SEARCH_RESULTCODE_FOR_ADDRESS) {
            if (data != null) {
                showToast("选择得 地址为 : " + data.getStringExtra("name"));
            }
        }
    }

    @OnClick({
            R.id.iv_home_menu, R.id.iv_home_location, R.id.iv_home_select,
            R.id.iv_home_srarch, R.id.iv_home_contact, R.id.bt_common_blue, R.id.cl_home_not_regist_group,
            R.id.iv_home_delete_regist, R.id.home_ic_car_list_calcel, R.id.ac_refund_car,
    })
    public void onViewClicked(View view) {
        // When FastClickHelper.isInTime() is false the tap is dropped, so quick repeated taps do
        // not open two screens or dialogs.
        if (!FastClickHelper.isInTime()) {
            return;
        }

        switch (view.getId()) {
            case R.id.bt_common_blue:
                // The pager's real position indexes carData, the list stored by updateCarListBean,
                // so the dialog shows the car currently paged to.
                int realCurrentItem = bv_home_car_list.getRealCurrentItem();
                showCarDetailDialog(carData.get(realCurrentItem));
                Log.e(TAG, "onViewClicked: 第几个现在 --- " + realCurrentItem);
                break;
            case R.id.cl_home_not_regist_group:
                gotoIdenActivity();
                break;
            case R.id.iv_home_delete_regist:
                clHomeNotRegistGroup.setVisibility(View.GONE);
                break;
            case R.id.iv_home_contact:
                // The help center page opens only when Router.requestLogin returns true.
                if (Router.requestLogin(this)) {
                    showWebActivity(H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_MY_MY_KEFU_CENTER, "客服中心"));
                }
                break;
            case R.id.iv_home_menu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_home_location:
                homeActivityPresenter.loadMyLocation();
                break;
            case R.id.iv_home_select:
                startActivityForResult(CarElementSelectActivity.class, null,
                        CarElementSelectActivity.REQUESTCODE_SELECT_CAR_ELEMENT);
                break;
            case R.id.iv_home_srarch:
                // Search needs a known location; with none, the tap only asks the presenter for a
                // new location fix and does not open search.
                if(LocationUtils.getMapLocation() ==null) {
                    homeActivityPresenter.loadMyLocation(); //尚无定位，重新获取定位
                }else {

                    startActivityForResult(SearchActivity.class, null,
                            SearchActivity.SEARCH_REQUESTCODE_FOR_ADDRESS);
                }


                break;
            case R.id.home_ic_car_list_calcel:
                // Passing null takes the empty branch, which hides the list, its close control,
                // the shared container and the detail button.
                updateCarListBean(null);
                break;
        }
    }

    private void showCarDetailDialog(CarListResponse.DataParkingInfo dataParkingInfo) {
        // Any detail dialog held in the field is closed before a new one is shown, so only one is
        // shown at a time through this field.
        if (carDetailDialog != null) {
            carDetailDialog.dismissAllowingStateLoss();
        }
        carDetailDialog = CarDetailDialog.getInstance(dataParkingInfo);
        carDetailDialog.setBaseActivity(this);
        carDetailDialog.setOutCancel(false);
        carDetailDialog.setPosition(Gravity.BOTTOM);
        carDetailDialog.show(getSupportFragmentManager());

    }

    public void gotoIdenActivity() {
        Router.startJuestForDriveCar(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginBean loginBean) {
        Log.e(TAG, "onLogin: -----  登陆了  ----  ");
        // After login the banner and its poll are rebuilt, any detail dialog is closed, and the
        // not-registered dialog may then appear.
        initUserStateUI();
        dismissCarDetailDialog();

        checkForIdenDialog();
    }

    /*
    显示车辆详情弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCar(CarListResponse.DataParkingInfo dataParkingInfo) {
        Log.e(TAG, "onSelectCar: -----   选择了  ----  ");

        // The car list is hidden first so only the chosen car's detail dialog shows.
        updateCarListBean(null);
        showCarDetailDialog(dataParkingInfo);
    }

    /**
     * 登录失效时退出登录并重新登录
     * @param loginRequestBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenException(LoginRequestBean loginRequestBean) {
        Log.e(TAG, "onTokenException: ---- 被挤了 ---- ");
        // Local login state is cleared before HomeActivity is started again and login is
        // requested.
        UserManger.getInstance().logOut();
        startActivity(HomeActivity.class);
        Router.requestLogin(HomeActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPoiItem(PoiItem poiItem) {
        // The camera moves to the picked place, and any shown car list or detail dialog is
        // cleared.
        homeActivityPresenter.moveToAddress(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        updateCarListBean(null);
        dismissCarDetailDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriveCarItem(RefundlDialog refundlDialog) {
        // The event object is not read; its arrival alone closes the drawer and clears the car
        // list and detail dialog.
        drawerLayout.closeDrawer(Gravity.START);
        updateCarListBean(null);
        dismissCarDetailDialog();
    }


    public void changeCarPrice(OrderPriceResponse orderPriceResponse) {

        // A null price hides the refund panel; the shared container is hidden only when the car
        // list is also gone, since both panels live in it.
        if (orderPriceResponse == null) {
            if(bv_home_car_list.getVisibility()== View.GONE) {
                fl_home_dialog_group.setVisibility(View.GONE);
            }
            ac_refund_car.setVisibility(View.GONE);
        } else {
            // The car list is cleared first, which hides the container, so the container must be
            // shown again after it; reversing the order would leave the refund panel hidden.
            updateCarListBean(null);
            fl_home_dialog_group.setVisibility(View.VISIBLE);
            ac_refund_car.setVisibility(View.VISIBLE);
            ac_refund_car.updateCarPrice(orderPriceResponse);
        }
    }

    /**
     * Gives the shared container to the refund panel by hiding the car pager and its detail
     * button; the argument is not read.
     */
    private void showRefundGroup(RefundlDialog refundlDialog) {
        ac_refund_car.setVisibility(View.VISIBLE);
        fl_home_dialog_group.setVisibility(View.VISIBLE);
        bv_home_car_list.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
    }



    private void dismissCarDetailDialog() {
        if (carDetailDialog != null) {
            carDetailDialog.dismissAllowingStateLoss();
        }
    }

    /*
    根据用户的信息进行弹框
     */
    private void checkForIdenDialog() {
        if (UserManger.getInstance().isLogin()) {
            // The dialog shows when either verification or the deposit is missing, e.g. verified
            // but with no deposit.
            if (! UserManger.getInstance().isRenzheng() || ! UserManger.getInstance().isBaozhengjin()) {
                showNotRegistDialog();
            }
        }
    }

    private void initUserStateUI() {
        // The old timer is cancelled first, so repeated calls from initData and onLogin never
        // leave two polls running.
        if (ideningTimer != null) {
            ideningTimer.cancel();
            ideningTimer = null;
        }
        // The banner hides only when all three checks pass; otherwise one of the messages below is
        // chosen.
        if (UserManger.getInstance().isLogin() &&
                UserManger.getInstance().isRenzheng() &&
                UserManger.getInstance().isBaozhengjin()) {
            clHomeNotRegistGroup.setVisibility(View.GONE);

        } else {
            clHomeNotRegistGroup.setVisibility(View.VISIBLE);

            // With the deposit paid, a pending review shows the waiting text and starts the poll;
            // a user who is not verified gets the prompt to verify.
            if (UserManger.getInstance().isBaozhengjin()) {
                if (UserManger.getInstance().isRenzhengIng()) {
                    tvHomeIdenMessage.setText("您的身份认证正在审核中，请您耐心等待");
                    startUserInfoPolling();
                } else if (!UserManger.getInstance().isRenzheng()) {
                    tvHomeIdenMessage.setText("您尚未进行用车认证，点击前往认证");
                }

            } else {
                //无保证金
                if (UserManger.getInstance().isRenzheng()) {
                    //申请认证成功
                    tvHomeIdenMessage.setText("只差1步，缴纳履约保证金");
                } else if(UserManger.getInstance().isRenzhengIng()) {
                    tvHomeIdenMessage.setText("您的身份认证正在审核中，请您耐心等待");
                    startUserInfoPolling();
                }else {
                    tvHomeIdenMessage.setText("您尚未进行用车认证，点击前往认证");
                }
            }
        }
    }

    private void startUserInfoPolling() {
        // A java.util.Timer runs its tasks on its own background thread; with delay 0 and period
        // 10000 ms the first request fires at once and then every ten seconds until cancelled.
        ideningTimer = new Timer();
        ideningTimer.schedule(new TimerTask() {
            @Override
            public void run() {  //开启子线程
                // This runs on the timer thread, not the main thread.
                homeActivityPresenter.requestUserMessage();
            }
        }, 0, 10000);
    }



    public void  updateCarListBean(List<CarListResponse.DataParkingInfo> carList) {

        // Null and empty lists are handled alike; this branch leaves the refund panel's visibility
        // unchanged.
        if(carList==null || carList.size() ==0) {
            home_ic_car_list_calcel.setVisibility(View.GONE);

            fl_home_dialog_group.setVisibility(View.GONE);
            bv_home_car_list.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }else{
            home_ic_car_list_calcel.setVisibility(View.VISIBLE);


            fl_home_dialog_group.setVisibility(View.VISIBLE);
            // The refund panel is hidden because the car list takes over the shared container.
            ac_refund_car.setVisibility(View.GONE);

            // A new adapter is attached on each non-empty update rather than reusing the old one.
            carListAdapter = new CarListPagerAdapter(this);

            bv_home_car_list.setAdapter(carListAdapter);


            // carData is stored as the same list given to the adapter, so the detail button reads
            // the list that is shown.
            this.carData = carList;
            carListAdapter.setData(carList);
            bv_home_car_list.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
        }

    }

    public void showZhiMaOkDialog() {
        // A new dialog is built on each call and stored in the field so its own listener can
        // dismiss it.
        messageDialogShareCar = MessageDialogShareCar.newInstance()
                .setActionText("确定")
                .setContent(getString(R.string.home_iden_zhima_ok))
                .setTitle("认证通过")
                .setDialogActionListener(new DialogActionListener() {
                    @Override
                    public void onDialogActionPressed() {
                        if(messageDialogShareCar!=null) {
                            messageDialogShareCar.dismissAllowingStateLoss();
                        }
                    }
                });
        messageDialogShareCar
                .setMargin(40)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    private void showZhimaNotOkDialog() {
        // Confirm opens the deposit payment screen and closes the dialog; cancel only closes it.
        showIfContinueAuthDialog("授权失败", "您的信用分不够，点击下方按钮\n缴纳保证金", "取消", "缴纳保证金", 35, new ConfirmOrCancelDialogListener() {
            @Override
            public void onConfirmButtonPressed() {
                startActivity(PayDepositActivity.class);
                dismissContinueDialog();
            }

            @Override
            public void onCancelButtonPressed() {
                dismissContinueDialog();
            }
        });
    }
}
