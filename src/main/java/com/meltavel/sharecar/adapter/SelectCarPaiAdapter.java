/*
 * Shows a single-choice list of CarPaiResponse.DataBean names. The selected entry gets a
 * blue-outlined background and blue text, and the rest get a plain background and black text.
 * Selection lives in each item's select flag. convert remembers the bound position of a selected
 * item in preSelectIndex, and a tap on another row moves the flag and redraws both rows.
 */
package com.meltavel.sharecar.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.home.CarElementSelectActivity;
import com.valralix.basemodule.network.entitiy.responsebean.CarPaiResponse;

public class SelectCarPaiAdapter extends BaseQuickAdapter<CarPaiResponse.DataBean, SelectCarPaiAdapter.SelectCarAdapterHolder> {
    /**
     * Position of the last selected item seen by convert; it is 0 until such an item is bound.
     */
    private int preSelectIndex;
    private CarElementSelectActivity carElementSelectActivity;
    private final Drawable unselectDrawable;
    private final Drawable selectDrawable;

    public SelectCarPaiAdapter(int layoutResId, CarElementSelectActivity activity) {
        super(layoutResId);
        this.carElementSelectActivity = activity;
        unselectDrawable = activity.getResources().getDrawable(R.drawable.shape_eeeeee_solid);
        selectDrawable = activity.getResources().getDrawable(R.drawable.shape_eeeeeesolid_0d4ff7stroke);
    }

    @Override
    protected void convert(@NonNull final SelectCarAdapterHolder helper, CarPaiResponse.DataBean item) {
        // Taken at bind time and used later by the click listener, so the listener acts on this
        // position.
        final int parentPosition = helper.getAdapterPosition();
        if (item.isSelect()) {
            preSelectIndex = parentPosition;
        }
        if (item.isSelect()) {
            helper.tv_car_select_adapter.setBackground(selectDrawable);
            helper.tv_car_select_adapter.setTextColor(carElementSelectActivity.getResources().getColor(R.color.color_0D4FF7));
        } else {
            helper.tv_car_select_adapter.setBackground(unselectDrawable);
            helper.tv_car_select_adapter.setTextColor(carElementSelectActivity.getResources().getColor(R.color.black));
        }
        helper.tv_car_select_adapter.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "convert: -- \u70b9\u51fb\u4e86   position--- " + parentPosition);
                // Tapping the row that is already selected does nothing. Otherwise, for example
                // with row 2 selected and row 5 tapped, row 2 loses its flag and row 5 gains it.
                // Both rows are then rebound, which sets preSelectIndex to 5.
                if (parentPosition != preSelectIndex) {
                    getData().get(preSelectIndex).setSelect(false);
                    getData().get(parentPosition).setSelect(true);
                    notifyItemChanged(preSelectIndex);
                    notifyItemChanged(parentPosition);
                }
            }
        });
    }
    static class SelectCarAdapterHolder extends BaseViewHolder {
        @BindView(R.id.tv_car_select_adapter)
        TextView tv_car_select_adapter;

        public SelectCarAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
