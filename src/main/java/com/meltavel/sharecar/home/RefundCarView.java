/*
 * Shows the panel for a car in use: photo, plate, range and running totals. Its buttons send car
 * commands, open a help page or start the return flow. Clicks reach onViewClicked through the
 * ButterKnife binding. Unlock goes through a confirmation dialog first, lock and honk go straight
 * to operationCar, and the return button goes to selectRefundPort. Every request and screen start
 * runs through the hosting BaseActivity captured at construction. The messageDialog field is
 * shared state: openDoor creates it, and the dialog buttons and the car command callbacks all
 * dismiss it once it exists. updateCarPrice is called from outside to fill the text and image
 * views.
 */
package com.meltavel.sharecar.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.constant.H5Utils;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.base.dialog.ConfirmOrCancelDialogListener;
import com.valralix.basemodule.base.dialog.MessageDialog;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.OrderPriceResponse;
import com.valralix.basemodule.network.entitiy.responsebean.ParkResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.GlideImageUtils;
import com.valralix.basemodule.utils.UserManger;

public class RefundCarView extends FrameLayout {

    /**
     * Field initializers run after super() has set the context, so getContext() is valid here.
     * Every constructor throws ClassCastException unless the context is a BaseActivity.
     */
    private BaseActivity baseActivity = (BaseActivity) getContext();

    /**
     * These fields are filled by RefundCarView_ViewBinding when the bind initializer below runs.
     * They are null before that and again after unbind.
     */
    @BindView(R.id.iv_car_refund_car_photo)
    ImageView ivCarRefundCarPhoto;
    @BindView(R.id.tv_item_refund_car_xuhangli)
    TextView tvItemRefundCarXuhangli;
    @BindView(R.id.ll_item_carlist_car_xuhang_group)
    LinearLayout llItemCarlistCarXuhangGroup;
    @BindView(R.id.tv_dialog_car_refund_chepai)
    TextView tvDialogCarRefundChepai;
    @BindView(R.id.iv_car_refund_zong_shichang)
    TextView ivCarRefundZongShichang;
    @BindView(R.id.iv_car_refund_zong_xingche)
    TextView ivCarRefundZongXingche;
    @BindView(R.id.iv_car_refund_zong_feiyong)
    TextView ivCarRefundZongFeiyong;
    @BindView(R.id.iv_car_refund_danwei)
    TextView ivCarRefundDanwei;
    @BindView(R.id.ll_car_refund_car_feiyong)
    LinearLayout llCarRefundCarFeiyong;

    @BindView(R.id.tv_car_refund_search)
    SuperTextView tvCarRefundSearch;
    @BindView(R.id.tv_car_refund_help)
    SuperTextView tvCarRefundHelp;

    @BindView(R.id.tv_car_refund_open_door)
    SuperTextView tvCarRefundOpenDoor;
    @BindView(R.id.tv_car_refund_close_door)
    SuperTextView tvCarRefundCloseDoor;
    @BindView(R.id.cl_home_fefund_group)
    ConstraintLayout clHomeFefundGroup;

    @BindView(R.id.bt_common_blue_refund)
    Button btCommonBlueRefund;


    // Inflated and bound for every constructor
    private final Unbinder bind = ButterKnife.bind(this, inflate(getContext(), R.layout.layout_dialog_car_refund, this));

    public RefundCarView(@NonNull Context context) {
        super(context);
    }


    /**
     * Each id listed here needs a matching case in the switch. An id without a case is still bound
     * but does nothing when tapped.
     */
    @OnClick({R.id.tv_car_refund_open_door, R.id.tv_car_refund_close_door, R.id.tv_car_refund_search, R.id.tv_car_refund_help, R.id.bt_common_blue_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_refund_open_door:
                openDoor();
                break;
            case R.id.tv_car_refund_close_door:
                operationCar(AppConstants.CarOption.lock);
                break;
            case R.id.tv_car_refund_search:
                operationCar(AppConstants.CarOption.honk);
                break;
            // Opens the help center page in the hosting activity. H5Utils builds the address from
            // a page constant and a title.
            case R.id.tv_car_refund_help:
                baseActivity.showWebActivity(H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_MY_MY_KEFU_CENTER, "客服中心"));
                break;
            case R.id.bt_common_blue_refund:
                selectRefundPort();
                break;
        }
    }

    /**
     * Asks the server for the parking spot to end the trip at. Only a successful response stores
     * the returned parking id and the AFTER report type in UserManger and opens the first
     * car-condition report step. A failed request leaves both stored values as they were.
     * TestActivity opens the same step with BEFORE instead.
     */
    private void selectRefundPort() {
        NetClient.getInstance().requestchooseEndParking(baseActivity, new ActivityProgressObserver<ParkResponse>(baseActivity) {
            @Override
            public void onNext(ParkResponse parkResponse) {
                super.onNext(parkResponse);
                UserManger.getInstance().setParkId(parkResponse.getParkingId());
                UserManger.getInstance().setOrderType(UserManger.ReportType.AFTER);
                baseActivity.startActivity(CarConditionReportStep1.class);
            }
        });
    }

    /**
     * Holds the most recent open-door dialog and is replaced on each openDoor call. It stays null
     * until openDoor first runs, which is why every dismissal checks for null.
     */
    private MessageDialog messageDialog;

    /**
     * Unlocking waits behind a confirmation dialog that asks the user to check the car is in
     * sight. Only the confirm button sends the unlock command, and it dismisses the dialog first;
     * cancel just dismisses it.
     */
    private void openDoor() {
        messageDialog = MessageDialog.newInstance()
                .setTitle("温馨提示")
                .setContent("为了确保安全，请确认车子就在您的可视范围内，再进行开门操作！")
                .setNegText("取消")
                .setPosText("确认开门")
                .setConfirmOrCancelDialogListener(new ConfirmOrCancelDialogListener() {
                    @Override
                    public void onConfirmButtonPressed() {
                        if (null != messageDialog) {
                            messageDialog.dismissAllowingStateLoss();
                        }
                        // Unlock uses the same request path as lock and honk; only the command
                        // string and the dialog before it differ.
                        operationCar(AppConstants.CarOption.unlock);
                    }

                    @Override
                    public void onCancelButtonPressed() {
                        if (null != messageDialog) {
                            messageDialog.dismissAllowingStateLoss();
                        }
                    }
                });
        messageDialog.setMargin(30).show(baseActivity.getSupportFragmentManager());
    }

    /**
     * Sends one command string from AppConstants.CarOption. On success and on error alike it
     * dismisses the confirmation dialog, if one was ever created, so the dialog does not stay on
     * screen after an attempt. The response body is not read.
     */
    private void operationCar(String type) {
        NetClient.getInstance().requestCarOption(type, baseActivity, new ActivityProgressObserver<CarListResponse>(baseActivity) {
            @Override
            public void onNext(CarListResponse carListResponse) {
                super.onNext(carListResponse);
                if (null != messageDialog) {
                    messageDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (null != messageDialog) {
                    messageDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    public RefundCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefundCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Precondition: the response, its car info and its data must all be non-null, or this throws
     * NullPointerException. The range is placed between fixed prefix text and a kilometre unit, so
     * a range of 120 shows the prefix, then 120, then the unit. A null or empty image shows the
     * bundled side-view picture; otherwise Glide loads the image into the photo view.
     */
    public void updateCarPrice(OrderPriceResponse orderPriceResponse) {
        tvItemRefundCarXuhangli.setText("续航约" + orderPriceResponse.getCarInfo().getXvhang() + "公里");
        tvDialogCarRefundChepai.setText(orderPriceResponse.getCarInfo().getPlates());
        if (TextUtils.isEmpty(orderPriceResponse.getCarInfo().getImage())) {
            ivCarRefundCarPhoto.setImageResource(R.mipmap.bg_car_main_side);
        } else {
            GlideImageUtils.newBuilder().setModel(orderPriceResponse.getCarInfo().getImage()).into(ivCarRefundCarPhoto);
        }
        // The three totals are shown exactly as the server's strings, with no formatting or units
        // added here.
        ivCarRefundZongFeiyong.setText(orderPriceResponse.getData().getAllFee());
        ivCarRefundZongShichang.setText(orderPriceResponse.getData().getOrderTime());
        ivCarRefundZongXingche.setText(orderPriceResponse.getData().getOrderLicheng());
    }

}
