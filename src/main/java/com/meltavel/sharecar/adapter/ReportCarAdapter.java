/*
 * Shows a grid of car-condition photos in which an entry with an empty image path acts as an
 * add-photo tile and every other entry is a taken photo. convert styles each reused holder for one
 * of these two cases. The add tile asks the CarConditionReportStep2 screen to take a photo. A
 * photo tile loads its image into the group background, opens a zoom view on tap and removes
 * itself through its delete icon. After a removal, holderImg, the add tile passed to the
 * constructor, is appended again when needed.
 */
package com.meltavel.sharecar.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.identity.CarConditionReportStep2;
import com.valralix.basemodule.base.ImageScaleActivity;
import com.valralix.basemodule.network.entitiy.base.ImgSelectBean;
import com.valralix.basemodule.utils.GlideImageUtils;

import java.util.List;

public class ReportCarAdapter extends BaseQuickAdapter<ImgSelectBean, ReportCarAdapter.SelectCarAdapterHolder> {
    private CarConditionReportStep2 carReportActivity;
    private Drawable drawable;
    private ImgSelectBean holderImg;

    public ReportCarAdapter(int layoutResId, CarConditionReportStep2 carReportActivity, List<ImgSelectBean> data, ImgSelectBean holderImg) {
        super(layoutResId, data);
        this.carReportActivity = carReportActivity;
        this.holderImg = holderImg;
    }

    @Override
    protected void convert(@NonNull final SelectCarAdapterHolder helper, final ImgSelectBean imgSelectBean) {
        // Holders are reused, so the delete icon is hidden first and shown again only in the photo
        // branch.
        helper.iv_car_report_delete.setVisibility(View.GONE);
        // Marks which entry the holder shows now, so a late image load for an earlier entry is dropped.
        helper.ivCarReportGroup.setTag(imgSelectBean);
        // An empty or null path marks the add tile.
        if (TextUtils.isEmpty(imgSelectBean.getImgPth())) {
            helper.ivCarReportGroup.setBackground(drawable);
            helper.ivCarReport.setVisibility(View.VISIBLE);
            helper.tvCarReport.setVisibility(View.VISIBLE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carReportActivity.startTakePhoto();
                }
            });
        } else {
            helper.itemView.setOnClickListener(null);
            helper.iv_car_report_delete.setVisibility(View.VISIBLE);
            // The image loads asynchronously, and the failure callback leaves the background
            // unchanged.
            GlideImageUtils.newBuilder().setModel(imgSelectBean.getImgPth()).setDownloadCallBack(new GlideImageUtils.Builder.CallBack() {
                @Override
                public void callBack(Drawable resource) {
                    if (helper.ivCarReportGroup.getTag() == imgSelectBean) {
                        helper.ivCarReportGroup.setBackground(resource);
                    }

                }

                @Override
                public void callFailure() {

                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zooms the image by its URI, not by the path used for loading.
                    ImageScaleActivity.scaleImg(carReportActivity, ImageSource.uri(imgSelectBean.getImgUri()));
                }
            });

            helper.iv_car_report_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(helper.getLayoutPosition());
                    // Re-adds the add tile only when the count has fallen to eight and no entry
                    // with an empty path is left. For example, nine photos minus one leaves eight,
                    // so holderImg becomes the ninth item; if a tile is already present, nothing
                    // is appended.
                    if (getItemCount() == 8 && hasNoAddPhoto()) {
                        addData(holderImg);
                    }
                    notifyItemChanged(helper.getLayoutPosition());
                }
            });

            helper.ivCarReport.setVisibility(View.GONE);
            helper.tvCarReport.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false at the first entry with an empty path and true otherwise, including for an
     * empty list.
     */
    private boolean hasNoAddPhoto(){
        for (int i = 0; i<getData().size();i++){
            if(TextUtils.isEmpty(getData().get(i).getImgPth())){
                return false;
            }
        }
        return true;
    }

    static class SelectCarAdapterHolder extends BaseViewHolder {
        @BindView(R.id.iv_car_report)
        ImageView ivCarReport;
        @BindView(R.id.tv_car_report)
        TextView tvCarReport;
        @BindView(R.id.iv_car_report_group)
        LinearLayout ivCarReportGroup;
        @BindView(R.id.iv_car_report_delete)
        ImageView iv_car_report_delete;

        public SelectCarAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
