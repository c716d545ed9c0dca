/*
 * Builds one photo row with a title, a message, an image frame and a camera button. The
 * constructor inflates the row's layout into this view and caches the four children, which every
 * setter then writes to. The frame shows either a sample drawable or a photo decoded from a file
 * path. The frame's selected state follows the camera button only through setPhotoBtnVisibility.
 */
package com.meltavel.sharecar.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sharecar.R;

/**
 * 认证/车况上报的拍照栏：标题、说明、示例图（或拍好的照片）和相机按钮
 */
public class IdentityStepView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvMessage;
    private ImageView ivImg;
    private View ivPhotoBtn;

    public IdentityStepView(Context context) {
        this(context, null);
    }

    public IdentityStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this makes the layout's views children of the row, so findViewById below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_identity_step_view, this, true);
        tvTitle = findViewById(R.id.tv_identity_step_view_title);
        tvMessage = findViewById(R.id.tv_identity_step_view_message);
        ivImg = findViewById(R.id.iv_identity_step_view_img);
        ivPhotoBtn = findViewById(R.id.iv_identity_step_view_photo);
    }

    public void setMessage(String title, CharSequence message) {
        tvTitle.setText(title);
        tvMessage.setText(message);
    }

    /**
     * 示例图
     */
    public void setImgBitmap(int res) {
        ivImg.setImageResource(res);
    }

    public void setImgBitmap(int res, ImageView.ScaleType scaleType) {
        ivImg.setScaleType(scaleType);
        ivImg.setImageResource(res);
    }

    /**
     * 显示拍好的照片
     */
    public void setImgPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and loads no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        // The longer side divided by 1024, at least 1: a 4000×3000 photo gives 3, which the
        // decoder rounds down to 2, loading about 2000×1500. A 900-pixel image gives 0, so 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
        options.inJustDecodeBounds = false;
        ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For a file it cannot decode, decodeFile returns null and the frame is left empty.
        ivImg.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    /**
     * 相机按钮显示即为当前待拍的一栏，图片框高亮
     */
    public void setPhotoBtnVisibility(int visibility) {
        ivPhotoBtn.setVisibility(visibility);
        // The frame is selected only while the button is VISIBLE; GONE or INVISIBLE both clear it.
        ivImg.setSelected(visibility == View.VISIBLE);
    }

    /**
     * 只改相机按钮，不改当前栏的状态
     */
    public void setPhotoBtnVisibilityWithoutState(int visibility) {
        ivPhotoBtn.setVisibility(visibility);
    }

    /**
     * 轮到此栏上传时，标题高亮
     */
    public void setLoadImg(boolean loadImg) {
        // Switches between the two colour resources, so false restores the normal title colour.
        tvTitle.setTextColor(ContextCompat.getColor(getContext(),
                loadImg ? R.color.identity_step_view_title_load : R.color.color_333333));
    }

    public void setIvBackGround(Drawable background) {
        ivImg.setBackground(background);
    }
}
