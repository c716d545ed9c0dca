/*
 * Shows the selectable cars as RecyclerView rows, one per parking record, inside the car-list
 * activity passed to the constructor. convert adjusts the last row's bottom margin and loads the
 * car image. It then fills in the plate, frame-number, seats, colour, range and parking-spot text
 * and wires up two kinds of tap. Tapping the spot text or icon opens a parking-spot web page
 * through the activity. Tapping the blue button posts the chosen record on the default EventBus
 * and closes both car-selection screens.
 */
package com.meltavel.sharecar.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.constant.H5Utils;
import com.meltavel.sharecar.home.CarElementSelectActivity;
import com.meltavel.sharecar.home.CarListActivity;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.AppManager;
import com.valralix.basemodule.utils.GlideImageUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 可选车辆列表adapter
 */

public class CarListiAdapter extends BaseQuickAdapter<CarListResponse.DataParkingInfo, CarListiAdapter
        .SelectCarAdapterHolder> {
    /**
     * Host activity, used here to open the parking-spot web page.
     */
    private CarListActivity carListActivity;

    public CarListiAdapter(int layoutResId, CarListActivity carListActivity) {
        super(layoutResId);
        this.carListActivity = carListActivity;
    }

    @Override
    protected void convert(@NonNull SelectCarAdapterHolder helper, final CarListResponse.DataParkingInfo carBean) {
        //最后一项放margin
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.view.getLayoutParams();
        // Only the row at the last data position gets a 25dp bottom margin. Every other row is
        // reset to 0 because holders are reused and may still carry the margin from an earlier
        // bind.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            layoutParams.bottomMargin = DensityUtil.dp2px(25);
        } else {
            layoutParams.bottomMargin = DensityUtil.dp2px(0);
        }
        // The params are set again so the changed margin takes effect on the reused view.
        helper.view.setLayoutParams(layoutParams);

        //加载主图
        GlideImageUtils.newBuilder().setModel(carBean.getImage())
                .setPlaceHolderDrawable(mContext.getResources().getDrawable(R.mipmap.bg_car_main_side))
                .setErrorDrawable(mContext.getResources().getDrawable(R.mipmap.bg_car_main_side))
                .into(helper.ivCarListCarMain);
        //绑定数据
        helper.tvItemCarlistCarPaizhao.setText(carBean.getLicensePlates());
        helper.tvCarListCarxinghao.setText(carBean.getChejiahao());
        helper.tvItemCarlistCarSet.setText(carBean.getZuoweishu() + "座");
        helper.tvItemCarlistCarColor.setText(carBean.getCheshenColor());
        String xuhangTip = "续航约" + carBean.getXvhanglicheng() + "公里";
        helper.tvItemCarlistCarXuhangli.setText(xuhangTip);
        // With no parking info both texts are cleared, so a reused row does not keep a previous
        // car's spot.
        if (carBean.getParkingInfo() != null) {
            helper.tvCarListStopName.setText(carBean.getParkingInfo().getName());
            helper.tvCarListStopAddress.setText(carBean.getParkingInfo().getAddress());
        } else {
            helper.tvCarListStopName.setText("");
            helper.tvCarListStopAddress.setText("");
        }
        // One listener serves both the spot text and the icon of this row. It captures carBean, so
        // each row opens its own spot.
        wangdian_detail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that has no parking info does nothing.
                if (carBean != null && carBean.getParkingInfo() != null) {
                    //网点详情 拼接
                    String wangdianDetailUrl = H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_侧边栏_网点详情, "网点详情")
                            + "&id=" + carBean.getParkingInfo().getId();
                    // The spot id is appended as an extra query parameter to the page URL built
                    // with the token.
                    carListActivity.showWebActivity(wangdianDetailUrl);
                }
            }
        };
        helper.tvCarListWangdianHolder.setOnClickListener(wangdian_detail);
        helper.ivCarStopAddressIc.setOnClickListener(wangdian_detail);
        //选中车辆并关闭选车页面
        helper.btCommonBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen record is posted before the list screen and the selection screen are
                // finished.
                EventBus.getDefault().post(carBean);
                AppManager.getAppManager().finishActivity(CarListActivity.class);
                AppManager.getAppManager().finishActivity(CarElementSelectActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * This is overwritten on every convert, so it only holds the listener built most recently.
     * Each row keeps its own instance once that instance is set as its click listener.
     */
    private View.OnClickListener wangdian_detail;

    public void onDestory() {

    }

    /**
     * ButterKnife fills these package-private fields through the generated binding class when the
     * constructor calls bind.
     */
    static class SelectCarAdapterHolder extends BaseViewHolder {
        @BindView(R.id.iv_car_list_car_main)
        ImageView ivCarListCarMain;
        @BindView(R.id.tv_car_list_carxinghao)
        TextView tvCarListCarxinghao;
        @BindView(R.id.tv_item_carlist_car_set)
        TextView tvItemCarlistCarSet;
        @BindView(R.id.tv_item_carlist_car_color)
        TextView tvItemCarlistCarColor;
        @BindView(R.id.ll_item_carlist_car_color_group)
        LinearLayout llItemCarlistCarColorGroup;
        @BindView(R.id.bt_common_blue)
        Button btCommonBlue;
        @BindView(R.id.tv_item_carlist_car_xuhangli)
        TextView tvItemCarlistCarXuhangli;
        @BindView(R.id.ll_item_carlist_car_xuhang_group)
        LinearLayout llItemCarlistCarXuhangGroup;
        @BindView(R.id.tv_item_carlist_car_paizhao)
        TextView tvItemCarlistCarPaizhao;
        @BindView(R.id.tv_car_list_stop_address)
        TextView tvCarListStopAddress;
        @BindView(R.id.tv_car_list_stop_name)
        TextView tvCarListStopName;
        @BindView(R.id.tv_car_list_wangdian_holder)
        TextView tvCarListWangdianHolder;
        @BindView(R.id.iv_car_stop_address_ic)
        ImageView ivCarStopAddressIc;
        /**
         * Root of the row; its layout params carry the last-row margin.
         */
        @BindView(R.id.car_list_group)
        View view;

        public SelectCarAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
