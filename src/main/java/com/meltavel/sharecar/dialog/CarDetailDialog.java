/*
 * Shows one car from the car list as a dialog with its photo, plate, model and range. It lists the
 * price packages from the shared CarPriceResponse with the first one preselected, and offers an
 * insurance checkbox. Booking first passes Router's checks, then sends the order with the car id,
 * the chosen package id and the insurance flag. On success it stores the order, car and report
 * type in UserManger and opens the pre-use condition report. The host activity must be given
 * through setBaseActivity before booking, because toasts, the progress observer and navigation all
 * go through it.
 */
package com.meltavel.sharecar.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.adapter.DetailTaoCanAdapter;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.meltavel.sharecar.login.Router;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.base.dialog.BaseNiceDialog;
import com.valralix.basemodule.base.dialog.ViewHolder;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.GlideImageUtils;
import com.valralix.basemodule.utils.UserManger;

import java.util.List;

/**
 * 车辆详情弹框：车辆信息、套餐选择、是否购买保险，预订成功后进入用车前车况上报
 */
public class CarDetailDialog extends BaseNiceDialog {

    /**
     * Bound views, filled by CarDetailDialog_ViewBinding.
     */
    @BindView(R.id.iv_car_detail_car_photo) ImageView ivCarDetailCarPhoto;
    @BindView(R.id.tv_car_detail_chepai) TextView tvCarDetailChepai;
    @BindView(R.id.tv_car_detail_xinghao) TextView tvCarDetailXinghao;
    @BindView(R.id.tv_car_detail_message) TextView tvCarDetailMessage;
    @BindView(R.id.rv_car_detail_taocan) RecyclerView rvCarDetailTaocan;
    @BindView(R.id.cb_car_detail_baoxian) CheckBox cbCarDetailBaoxian;
    @BindView(R.id.bt_common_blue) Button btCommonBlue;

    /**
     * Read back from the arguments in intLayoutId; convertView and requestCarOrder both use it.
     */
    private CarListResponse.DataParkingInfo carBean;
    private BaseActivity baseActivity;
    /**
     * Stays null when no price packages were loaded; requestCarOrder checks for this before
     * reading selectBean.
     */
    private DetailTaoCanAdapter taoCanAdapter;

    /**
     * The car travels in the arguments, so it survives the dialog being recreated.
     */
    public static CarDetailDialog getInstance(CarListResponse.DataParkingInfo bean) {
        CarDetailDialog dialog = new CarDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carBean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public int intLayoutId() {
        // Expects the arguments set by getInstance, so the dialog must be created through it.
        carBean = (CarListResponse.DataParkingInfo) getArguments().getSerializable("carBean");
        return R.layout.layout_dialog_car_detail;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Falls back to the side-view car picture both while the image loads and when it fails.
        GlideImageUtils.newBuilder().setModel(carBean.getImage())
                .setPlaceHolderDrawable(getResources().getDrawable(R.mipmap.bg_car_main_side))
                .setErrorDrawable(getResources().getDrawable(R.mipmap.bg_car_main_side))
                .into(ivCarDetailCarPhoto);
        tvCarDetailChepai.setText(carBean.getLicensePlates());
        tvCarDetailXinghao.setText(carBean.getBrandName() + " " + carBean.getModelName());
        // Seat count, colour and range are joined into one line; for example 5, 白色 and 300 give 5座
        // 白色  续航约300公里.
        tvCarDetailMessage.setText(carBean.getZuoweishu() + "座  " + carBean.getCheshenColor()
                + "  续航约" + carBean.getXvhanglicheng() + "公里");
        // Shared price data: the basic map may be null and the package list empty until prices are
        // loaded.
        CarPriceResponse.BasicMapBean basicMap = CarPriceResponse.getInstance().getBasicMap();
        // The fee is shown only once the price rules are loaded; otherwise the checkbox keeps
        // whatever text it had.
        if (basicMap != null) {
            cbCarDetailBaoxian.setText("购买不计免赔（" + basicMap.getBaoxianFee() + "元）");
        }
        btCommonBlue.setText("立即预订");
        // The adapter starts on the first package and cannot be built on an empty list, which is
        // the case until the price rules have loaded once.
        List<CarPriceResponse.DataBean> data = CarPriceResponse.getInstance().getData();
        if (data != null && data.size() > 0) {
            data.get(0).setSelected(true);
            taoCanAdapter = new DetailTaoCanAdapter(R.layout.layout_item_car_detail_taocan, data);
            // Gives the adapter a way back to doCheckBuyBaoXian.
            taoCanAdapter.setCarDetailDialog(this);
            rvCarDetailTaocan.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCarDetailTaocan.setAdapter(taoCanAdapter);
        }
    }

    /**
     * Called by DetailTaoCanAdapter when package "9999" is picked: that package takes the
     * insurance, so the box is ticked; the user may still untick it.
     */
    public void doCheckBuyBaoXian() {
        cbCarDetailBaoxian.setChecked(true);
    }

    @OnClick({R.id.bt_common_blue, R.id.iv_car_detail_close}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_common_blue:
                // Login, identity and deposit are checked in that order; only when all pass is
                // the order sent.
                Router.startJuestForDriveCar(baseActivity, new Router.IdeCallBack() {
                    @Override
                    public void idenSuccess() {
                        requestCarOrder();
                    }
                });
                break;
            case R.id.iv_car_detail_close:
                // Allowing state loss lets the dialog close even after the activity has saved its
                // state.
                dismissAllowingStateLoss();
                break;
        }
    }

    private void requestCarOrder() {
        // With no packages loaded there is no package id to send.
        if (taoCanAdapter == null) {
            baseActivity.showToast("数据异常，请稍后重试~");
            return;
        }
        // carBean's id is a string and is parsed here, so a non-numeric id throws
        // NumberFormatException; the insurance flag is 1 when the box is ticked and 0 otherwise.
        NetClient.getInstance().requestCarOrder(Integer.parseInt(carBean.getId()), taoCanAdapter.selectBean.getId(),
                cbCarDetailBaoxian.isChecked() ? 1 : 0, baseActivity,
                new ActivityProgressObserver<BaseResponse>(baseActivity) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Step 1 reads the order id, car id and order type from UserManger, so all
                        // three are set before it opens.
                        UserManger.getInstance().setOrderId(baseResponse.getId());
                        UserManger.getInstance().setCarId(carBean.getId());
                        UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
                        baseActivity.startActivity(CarConditionReportStep1.class);
                        // This code closes the dialog only on success and only after the next
                        // screen has started, so the user can retry after a failed order.
                        dismissAllowingStateLoss();
                    }
                });
    }
}
