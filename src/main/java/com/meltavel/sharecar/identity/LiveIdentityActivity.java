/*
 * Runs the face check of identity verification. The face engine is activated when the screen
 * opens. A camera shot of the user is turned into a face feature, and then the feature of the
 * handheld ID photo, whose path arrives in the intent extras, is extracted and compared with it. A
 * similarity above HongRuanUtils.FACE_SIMILAR marks the face check as passed on the shared
 * IdentityRequestBean and opens CarIdentityActivity. A failed detection or a low score shows a
 * dialog instead. The engine is released in onDestroy.
 */
package com.meltavel.sharecar.identity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceSimilar;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.activity.BaseTakePhotoActivity;
import com.meltavel.sharecar.identity.hongruan.faceserver.CompareResult;
import com.meltavel.sharecar.utils.HongRuanUtils;
import com.meltavel.sharecar.widget.IdentityStepView;
import com.valralix.basemodule.network.entitiy.requestbean.IdentityRequestBean;
import com.valralix.basemodule.utils.BitmapUtils;

import org.devio.takephoto.model.TResult;

/**
 * 人脸识别：拍摄本人正脸，与手持身份证照片中的人脸比对，通过后进入驾驶证认证
 */
public class LiveIdentityActivity extends BaseTakePhotoActivity {

    /**
     * 手持身份证照片的本地路径
     */
    public static final String LIVEIDENTITYACTIVITY_FACE_URL = "LIVEIDENTITYACTIVITY_FACE_URL";

    @BindView(R.id.isv_live_face)
    IdentityStepView isvLiveFace;

    /**
     * Path of the handheld ID photo, read once in initView; compareWithHandFace decodes it after
     * each shot.
     */
    private String facePath;
    private Uri imgUriLive;
    //人脸识别引擎，激活成功后才创建
    private FaceEngine faceEngine;
    /**
     * Feature of the latest live shot; it is set before compareWithHandFace runs, which reads it.
     */
    private FaceFeature liveFeature;

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_live_identity;
    }

    @Override
    public void initView() {
        setTitle("人脸识别");
        // getExtras is used without a null check, so this screen must be started with the face
        // path extra.
        facePath = getIntent().getExtras().getString(LIVEIDENTITYACTIVITY_FACE_URL);
        isvLiveFace.setMessage("人脸识别", "请正对手机，拍摄您本人的正脸");
        isvLiveFace.setImgBitmap(R.mipmap.ic_identity_for_take_photo_camera, ImageView.ScaleType.CENTER);
        isvLiveFace.setPhotoBtnVisibility(View.VISIBLE);
        isvLiveFace.setLoadImg(true);
        // The activation result arrives by callback; until it succeeds faceEngine stays null and a
        // tap retries.
        activeEngine();
    }

    @Override
    public void initData() {

    }

    private void activeEngine() {
        HongRuanUtils.ActivrEngine(this, new HongRuanUtils.ActiveInterface() {
            @Override
            public void activeSuccess() {
                faceEngine = new FaceEngine();
                faceEngine.init(LiveIdentityActivity.this, 0L, 5, 16, 2, 133);
            }
        });
    }

    @OnClick(R.id.isv_live_face)
    public void onViewClicked() {
        // 引擎未激活时不能比对，再次激活（失败时提示）
        if (faceEngine == null) {
            activeEngine();
            return;
        }
        // Each tap captures into a fresh file, so a retake does not overwrite the earlier photo.
        imgUriLive = getImgUri();
        getTakePhoto().onPickFromCapture(imgUriLive);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is used for both detection and display.
        final String livePath = result.getImage().getCompressPath();
        HongRuanUtils.processImage(BitmapUtils.getBitmap(livePath), this, new HongRuanUtils.TakeFaceFeature() {
            @Override
            public void getFeature(FaceFeature faceFeature) {
                // Runs before the result is checked, so loading ends whether or not a face was
                // found.
                finishLoading();
                if (faceFeature == null) {
                    showToastDialog("人脸检测异常，请重新拍摄", "确定");
                    return;
                }
                liveFeature = faceFeature;
                // The slot shows the new shot only when a face was found in it.
                isvLiveFace.setImgPath(livePath);
                compareWithHandFace();
            }
        });
    }

    /**
     * 手持身份证照片的人脸与本人正脸比对
     */
    private void compareWithHandFace() {
        Bitmap handBit = BitmapUtils.getBitmap(facePath);
        HongRuanUtils.processImage(handBit, this, new HongRuanUtils.TakeFaceFeature() {
            @Override
            public void getFeature(FaceFeature handFeature) {
                finishLoading();
                if (handFeature == null) {
                    showToastDialog("手持身份证照片人脸检测异常，请返回重新拍摄", "确定");
                    return;
                }
                FaceSimilar faceSimilar = new FaceSimilar();
                int code = faceEngine.compareFaceFeature(liveFeature, handFeature, faceSimilar);
                Log.e(TAG, "compareWithHandFace: ---- " + faceSimilar.getScore() + "----" + code);
                CompareResult compareResult = new CompareResult(IdentityRequestBean.getInstance().getName(), faceSimilar.getScore());
                // The comparison is strictly greater, so a score equal to FACE_SIMILAR fails.
                if (compareResult.getSimilar() > HongRuanUtils.FACE_SIMILAR) {
                    // Stored on the shared IdentityRequestBean singleton, where later screens can
                    // read it.
                    IdentityRequestBean.getInstance().setIsRenlian("1");
                    startActivity(CarIdentityActivity.class);
                } else {
                    showToastDialog("人脸比对失败，请本人重新拍摄");
                }
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onDestroy() {
        if (faceEngine != null) {
            faceEngine.unInit();
        }
        super.onDestroy();
    }
}
