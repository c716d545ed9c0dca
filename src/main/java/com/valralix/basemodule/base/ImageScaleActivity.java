/*
 * Shows one image full screen with zooming and no title bar. The static imageSource carries the
 * image from scaleImg to the new screen, and initView reads it once. A tap anywhere on the image
 * closes the screen.
 */
package com.valralix.basemodule.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valralix.basemodule.R;

/**
 * Full-screen zoomable image; a tap closes it.
 */
public class ImageScaleActivity extends BaseActivity {

    /**
     * ImageSource cannot travel in an Intent, so scaleImg leaves it here for the screen it opens.
     */
    private static ImageSource imageSource;

    public static void scaleImg(Context context, ImageSource source) {
        // The source is stored before startActivity, so it is already set when the new screen's
        // initView runs.
        imageSource = source;
        context.startActivity(new Intent(context, ImageScaleActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_base_activity_image_scale;
    }

    @Override
    public void initView() {
        hideToolBar();
        SubsamplingScaleImageView imageView = findViewById(R.id.iv_base_image_scale);
        // With no source stored, the view stays empty, but a tap still closes the screen.
        if (imageSource != null) {
            imageView.setImage(imageSource);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
