/*
 * Lists a car's rental packages as selectable price rows, and selectBean tracks the chosen entry.
 * convert builds each row's price text with its numbers tinted and picks a stroked or plain
 * background from the entry's selected flag. A tap moves the selection and redraws the list. When
 * the entry with id "9999" is selected and a CarDetailDialog has been set, the dialog's
 * doCheckBuyBaoXian runs.
 */
package com.meltavel.sharecar.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.dialog.CarDetailDialog;
import com.valralix.basemodule.base.BaseApplication;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.utils.TextStyleUtil;

import java.util.List;

/**
 * 车辆套餐列表adapter
 */

public class DetailTaoCanAdapter extends BaseQuickAdapter<CarPriceResponse.DataBean, DetailTaoCanAdapter
        .DetailCarOriceHolder> {
    /**
     * Entry currently chosen; it starts as the first list item and taps replace it.
     */
    public CarPriceResponse.DataBean selectBean;
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;
    private CarDetailDialog carDetailDialog;

    public DetailTaoCanAdapter(int layoutResId, @Nullable List<CarPriceResponse.DataBean> data) {
        super(layoutResId, data);
        //初始化背景
        if (unSelectDrawable == null) {
            unSelectDrawable = BaseApplication.getInstance().getDrawable(R.drawable
                    .shape_3radius_f2f2f2_solid);
        }
        if (selectDrawable == null) {
            selectDrawable = BaseApplication.getInstance().getDrawable(R.drawable
                    .shape_3radius_f2f2f2solid_0d4ff7stroke);
        }
        // data must be non-null and non-empty, otherwise this throws. The first item's selected
        // flag is left as the data carries it.
        selectBean = data.get(0);

    }

    @Override
    protected void convert(@NonNull DetailCarOriceHolder helper, final CarPriceResponse.DataBean item) {
        //对应套餐填入价格
        if (item.getId() != null && !"".equals(item.getId())) {
            // An entry with a non-empty id is a package priced as one total for a number of hours
            // plus kilometres.
            String name = item.getName();
            String money = item.getPrice();
            String hour = item.getTimes();
            String distance = item.getDistance();
            // Example: name "日租", money "99", hour "4" and distance "50" give "日租:99元
            // (4小时+50公里)", which is 18 characters long.
            String text = name + ":" + money + "元  (" + hour + "小时+" + distance + "公里)";
            try {
                // The first span starts after name, ":", money and "元  (" (name+money+5 = 9) and
                // covers the hours, "4". The second runs from distance.length()+3 before the end
                // (13) to 3 before the end (15), covering "50".
                SpannableString spannableString = TextStyleUtil.getColorSpan(
                        TextStyleUtil.getColorSpan(text, R.color.color_0D4FF7, name.length() + money.length()+5, name
                                .length() + money.length() + 5 + hour.length()),
                        R.color.color_0D4FF7, text.length() - (distance.length() + 3), text.length() - 3
                );
                helper.tv_car_detail_price.setText(spannableString);
            } catch (Exception e) {
                // Null parts or out-of-range offsets throw, and the row then shows the plain text.
                helper.tv_car_detail_price.setText(text);
            }
        } else {
            //使用基础计价
            String text = item.getName() + "  (" + item.getPrice() + "元/分钟+" + item.getDistance() + "元/公里)";
            // A null or empty id means base pricing, with price and distance used as rates per
            // minute and per kilometre. For example, name "基础", price "0.5" and distance "1.2"
            // give "基础  (0.5元/分钟+1.2元/公里)", whose spans cover 5 to 9 ("0.5元") and 13 to 17
            // ("1.2元").
            try {
                SpannableString spannableString = TextStyleUtil.getColorSpan(
                        TextStyleUtil.getColorSpan(text, R.color.color_0D4FF7, item.getName().length() + 3, item
                                .getName().length() + 4 + item.getPrice().length()),
                        R.color.color_0D4FF7, text.length() - (item.getDistance().length() + 5), text.length() - 4
                );
                helper.tv_car_detail_price.setText(spannableString);
            } catch (Exception e) {
                helper.tv_car_detail_price.setText(text);
            }
        }
        //颜色选定
        if (item.isSelected()) {
            helper.tv_car_detail_price.setBackground(selectDrawable);
        } else {
            helper.tv_car_detail_price.setBackground(unSelectDrawable);
        }
        //点击选定
        helper.tv_car_detail_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the entry that is already selected changes nothing. Otherwise the old
                // flag is cleared before the new one is set, and notifyDataSetChanged redraws
                // every background.
                if (!item.equals(selectBean)) {
                    selectBean.setSelected(false);
                    item.setSelected(true);
                    selectBean = item;
                    notifyDataSetChanged();
                    // doCheckBuyBaoXian is called only when a dialog was supplied through
                    // setCarDetailDialog; otherwise this id is selected like any other entry.
                    if (TextUtils.equals(item.getId(), "9999")) {
                        if (carDetailDialog != null) {
                            carDetailDialog.doCheckBuyBaoXian();
                        }
                    }
                }
            }
        });
    }
    static class DetailCarOriceHolder extends BaseViewHolder {
        @BindView(R.id.tv_car_detail_price)
        TextView tv_car_detail_price;

        public DetailCarOriceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional; without it, selecting the "9999" entry has no extra effect.
     */
    public void setCarDetailDialog(CarDetailDialog carDetailDialog) {
        this.carDetailDialog = carDetailDialog;
    }
}
