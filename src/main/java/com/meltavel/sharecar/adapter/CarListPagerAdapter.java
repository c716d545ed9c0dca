/*
 * Binds one car record into a home-page banner page. The base per-minute and per-kilometre rates
 * are read from the shared CarPriceResponse singleton, kept in fields and reused for every page.
 * convert fills in the image, plate, brand and model, seats, colour, range and price lines. It
 * tints the numeric parts of the range and price strings through TextStyleUtil and falls back to
 * plain text when that fails. getLayoutResID supplies the page layout, which is inflated before
 * convert fills it.
 */
package com.meltavel.sharecar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sharecar.R;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.utils.GlideImageUtils;
import com.valralix.basemodule.utils.TextStyleUtil;
import com.valralix.basemodule.widget.banner.BannerBaseAdapter;

/**
 * 首页车辆轮播adapter
 */

public class CarListPagerAdapter extends BannerBaseAdapter<CarListResponse.DataParkingInfo> {
    private static final String TAG = "CarListPagerAdapter";
    private Context mContext;
    /**
     * Both rates stay null until the singleton's basic map can be read, and convert retries while
     * either one is empty.
     */
    private String distancePrice;//;每公里钱数
    private String minutesPrice;//每分钟钱数

    public CarListPagerAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Reading the basic map can fail before prices are loaded; the exception is swallowed and
        // the fields stay null so a later convert can try again.
        try {
            distancePrice = CarPriceResponse.getInstance().getBasicMap().getDistancePrice();//;每公里钱数
            minutesPrice = CarPriceResponse.getInstance().getBasicMap().getMinutesPrice();//每分钟钱数
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(View itemView, CarListResponse.DataParkingInfo carBean) {
        try {
            // This is retried on every bind while either rate is null or empty, so pages bound
            // after the prices arrive pick them up.
            if (TextUtils.isEmpty(distancePrice) || TextUtils.isEmpty(minutesPrice)) {
                distancePrice = CarPriceResponse.getInstance().getBasicMap().getDistancePrice();//;每公里钱数
                minutesPrice = CarPriceResponse.getInstance().getBasicMap().getMinutesPrice();//每分钟钱数
            }
        } catch (Exception e) {
        }
        //内容赋值
        ImageView iv_itm_car = itemView.findViewById(R.id.iv_item_car_list_car);
        TextView tv_item_car_list_set = itemView.findViewById(R.id.tv_item_carlist_car_set);
        TextView tv_item_car_list_color = itemView.findViewById(R.id.tv_item_carlist_car_color);
        LinearLayout ll_level = itemView.findViewById(R.id.ll_item_carlist_car_color_group);
        LinearLayout ll_xvhang_gorup = itemView.findViewById(R.id.ll_item_carlist_car_xuhang_group);
        TextView tv_car_price = itemView.findViewById(R.id.tv_item_carlist_car_price);
        TextView tv_car_paizhao_code = itemView.findViewById(R.id.tv_item_carlist_car_paizhao);
        TextView tv_car_xinghao = itemView.findViewById(R.id.tv_item_carlist_car_xinaghao);
        TextView tv_car_xuhangli = itemView.findViewById(R.id.tv_item_carlist_car_xuhangli);

        // The same side-view drawable is shown while the image loads and when loading fails.
        GlideImageUtils.newBuilder().setModel(carBean.getImage())
                .setPlaceHolderDrawable(mContext.getResources().getDrawable(R.mipmap.bg_car_main_side))
                .setErrorDrawable(mContext.getResources().getDrawable(R.mipmap.bg_car_main_side))
                .into(iv_itm_car);
        tv_car_paizhao_code.setText(carBean.getLicensePlates());
        tv_car_xinghao.setText(carBean.getBrandName() + "\n" + carBean.getModelName());
        tv_item_car_list_set.setText(carBean.getZuoweishu() + "座");
        tv_item_car_list_color.setText(carBean.getCheshenColor());
        String xuhangTip = "续航约" + carBean.getXvhanglicheng() + "公里";
        try {
            // "续航约" is three characters long, so the span from index 3 to the end colours the
            // mileage together with its unit.
            tv_car_xuhangli.setText(TextStyleUtil.getColorSpan(xuhangTip, R.color.color_333333, 3,
                    xuhangTip.length()));
        } catch (Exception e) {
            tv_car_xuhangli.setText(xuhangTip);
        }
        // Example: with minutesPrice "0.5" and distancePrice "1.2", price becomes
        // "标准计价(0.5元/分钟+1.2元/公里)", which is 21 characters long.
        String price = "标准计价(" + minutesPrice + "元/分钟+" + distancePrice + "元/公里)";
        try {
            // The inner span starts at index 5, just after "标准计价(", and ends at
            // minutesPrice.length()+6, so it covers "0.5元". The outer span starts
            // distancePrice.length()+5 from the end (21-8=13) and ends 4 before the end (17),
            // covering "1.2元". If either rate is null, length() throws and the catch shows the
            // untinted string.
            tv_car_price.setText(TextStyleUtil.getColorSpan(
                    TextStyleUtil.getColorSpan(price, R.color.color_0D4FF7, 5,
                            minutesPrice.length() + 6),
                    R.color.color_0D4FF7,
                    price.length() - (distancePrice.length() + 5),
                    price.length() - 4));
        } catch (Exception e) {
            tv_car_price.setText(price);
        }
    }

    @Override
    protected int getLayoutResID() {
        // This layout is inflated for each banner page before convert fills it.
        return R.layout.layout_item_home_center_carlist;
    }

}
