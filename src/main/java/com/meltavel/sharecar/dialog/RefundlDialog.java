/*
 * Shows a car passed in through the fragment arguments, with one action that sends the honk
 * command and another that opens the help web page. getInstance puts the car into the argument
 * Bundle under "carBean", and intLayoutId reads it back. A dialog created without getInstance
 * therefore has no arguments, and getArguments returns null at that point. Views are bound by
 * RefundlDialog_ViewBinding, and every tap arrives at onViewClicked.
 */
package com.meltavel.sharecar.dialog;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.constant.H5Utils;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.base.dialog.BaseNiceDialog;
import com.valralix.basemodule.base.dialog.ViewHolder;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.AppConstants;

public class RefundlDialog extends BaseNiceDialog {

    @BindView(R.id.ll_car_refund_car_feiyong) LinearLayout llCarRefundCarFeiyong;
    @BindView(R.id.tv_car_refund_search) SuperTextView tvCarRefundSearch;
    @BindView(R.id.tv_car_refund_help) SuperTextView tvCarRefundHelp;
    @BindView(R.id.iv_car_refund_car_photo) ImageView ivCarRefundCarPhoto;
    @BindView(R.id.bt_common_blue_refund) Button btCommonBlueRefund;
    @BindView(R.id.cl_home_fefund_group) ConstraintLayout clHomeFefundGroup;
    @BindView(R.id.tv_item_refund_car_xuhangli) TextView tvItemRefundCarXuhangli;
    @BindView(R.id.ll_item_carlist_car_xuhang_group) LinearLayout llItemCarlistCarXuhangGroup;
    @BindView(R.id.tv_dialog_car_refund_chepai) TextView tvDialogCarRefundChepai;
    @BindView(R.id.iv_car_refund_zong_feiyong) TextView ivCarRefundZongFeiyong;
    @BindView(R.id.iv_car_refund_danwei) TextView ivCarRefundDanwei;
    Unbinder unbinder;

    /**
     * This is read from the arguments in intLayoutId, so it is set before the layout is inflated.
     */
    private CarListResponse.DataParkingInfo carBean;

    /**
     * A Bundle is used so the car travels as a Serializable and survives the fragment being
     * recreated from its arguments.
     */
    public static RefundlDialog getInstance(CarListResponse.DataParkingInfo bean) {
        RefundlDialog dialog = new RefundlDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carBean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        // The key must match the "carBean" key written in getInstance, and the cast assumes that
        // the stored value has this type.
        carBean = (CarListResponse.DataParkingInfo) getArguments().getSerializable("carBean");
        return R.layout.layout_dialog_car_refund;
    }

    /**
     * The search tap sends a car command, and the help tap opens the customer-service page. Both
     * depend on the host activity being a BaseActivity.
     */
    @OnClick({R.id.iv_car_refund_danwei, R.id.tv_car_refund_help, R.id.tv_car_refund_search, R.id.bt_common_blue_refund}) public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_car_refund_search:
                searchCar();
                break;
            case R.id.tv_car_refund_help:
                ((BaseActivity) getActivity()).showWebActivity(H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_MY_MY_LEFT_HELP, "客服中心"));
                break;
            case R.id.iv_car_refund_danwei:
                break;
        }
    }

    /**
     * Sends the AppConstants.CarOption.honk command. The observer overrides only call super, so
     * the ActivityProgressObserver base class handles progress display and errors.
     */
    private void searchCar() {
        NetClient.getInstance()
                .requestCarOption(AppConstants.CarOption.honk, (BaseActivity)getActivity(), new ActivityProgressObserver<CarListResponse>((BaseActivity)getActivity()) {
                    @Override
                    public void onNext(CarListResponse content) {
                        super.onNext(content);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

    }
}
