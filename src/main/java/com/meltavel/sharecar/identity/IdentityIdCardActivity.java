/*
 * Runs the ID step of the identity flow: the user enters a name and ID number and captures three
 * photos, a handheld-ID portrait, the card's portrait side and its emblem side. Each capture
 * arrives in takeSuccess, which matches the returned original path against the Uri stored when
 * that step view was tapped. The two face photos pass through HongRuanUtils.processImage for a
 * FaceFeature before upload, while the back photo uploads directly. Upload replies write image
 * URLs into the shared IdentityRequestBean singleton and reveal the next step's photo button. The
 * submit button fills in name and number, makes sure the engine exists, compares the two stored
 * features and opens LiveIdentityActivity on a passing score.
 */
package com.meltavel.sharecar.identity;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceSimilar;
import com.arcsoft.face.VersionInfo;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.activity.BaseTakePhotoActivity;
import com.meltavel.sharecar.identity.hongruan.faceserver.CompareResult;
import com.meltavel.sharecar.utils.HongRuanUtils;
import com.meltavel.sharecar.widget.IdentityStepView;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.requestbean.IdentityRequestBean;
import com.valralix.basemodule.network.entitiy.requestbean.UploadResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.BitmapUtils;
import com.valralix.basemodule.utils.DeviceUtil;
import com.valralix.basemodule.utils.RequestPermissionsUtil;
import com.valralix.basemodule.utils.TextStyleUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.devio.takephoto.model.TResult;

/**
 * 身份证输入，以及照片录入
 */
public class IdentityIdCardActivity extends BaseTakePhotoActivity {

    @BindView(R.id.ic_identity_step_idcard)
    ImageView icIdentityStepIdcard;
    @BindView(R.id.tv_indentity_step_idcard_message)
    TextView tvIndentityStepIdcardMessage;
    @BindView(R.id.v_line_iden_step1)
    View vLineIdenStep1;
    @BindView(R.id.ic_identity_step_face)
    ImageView icIdentityStepFace;
    @BindView(R.id.v_line_iden_step2)
    View vLineIdenStep2;
    @BindView(R.id.ic_identity_step_jiashizheng)
    ImageView icIdentityStepJiashizheng;
    @BindView(R.id.v_line_iden_step3)
    View vLineIdenStep3;
    @BindView(R.id.ic_identity_step_baozhengjin)
    ImageView icIdentityStepBaozhengjin;
    @BindView(R.id.isv_step_face)
    IdentityStepView isvStepFace;
    @BindView(R.id.isv_step_idcard_front)
    IdentityStepView isvStepIdcardFront;
    @BindView(R.id.isv_step_idcard_back)
    IdentityStepView isvStepIdcardBack;
    @BindView(R.id.et_indentity_name)
    EditText etIndentityName;
    @BindView(R.id.et_indentity_idcard_number)
    EditText etIndentityIdcardNumber;
    @BindView(R.id.bt_common_blue)
    Button btCommonBlue;
    @BindView(R.id.sv_identity_idcard)
    ScrollView sv_identity_idcard;
    @BindView(R.id.iv_test)
    ImageView iv_test;

    /**
     * 全局注册过的图片uri
     */
    private Uri imgUriFace;
    /**
     * Like imgUriFace, these are set when their step view is tapped, before capture starts.
     * takeSuccess, resetUploadFail and setFaceImgUrl work out which step a result belongs to only
     * by comparing a path with these three, so a null Uri means that step's branch can never
     * match.
     */
    private Uri imgUriFront;
    private Uri imgUriBack;

    //所需的权限申请
    private static String[] NEEDED_PERMISSIONS = new String[]{

    };
    //人脸识别引擎
    private FaceEngine faceEngine;

    /**
     * Holds the return code of faceEngine.init; in this class it is read only by the log line in
     * checkIsRenLianOk.
     */
    private int afCode;

    /**
     * Features from the handheld photo and the card front, set only after a successful detection
     * in takeSuccess and compared in checkIsRenLianOk; a failed detection leaves any earlier value
     * in place.
     */
    private FaceFeature idFaceFeature;
    private FaceFeature idFrontFeature;


    @Override
    public int bindLayout() {
        return R.layout.layout_activity_identity_idcard;
    }

    @Override
    public void initView() {
        iv_test.setVisibility(View.GONE);
        // On Android 10 (Q) and above READ_PHONE_STATE is left out of the request. The static
        // array is replaced here, so the later size checks in both grant callbacks compare against
        // whichever set was chosen.
        if (DeviceUtil.getSystemVersion() >= Build.VERSION_CODES.Q) {
            NEEDED_PERMISSIONS = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,

            };
        } else {
            NEEDED_PERMISSIONS = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,


            };
        }
        //激活人脸识别引擎
        AndPermission.with(mContext).runtime().permission(NEEDED_PERMISSIONS).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                Log.e(TAG, "onAction: --- " + data);
                // Activation runs only when the granted list holds as many entries as were
                // requested; a partial grant skips it and leaves faceEngine null until the submit
                // path creates it.
                if (data != null && data.size() == NEEDED_PERMISSIONS.length) {
                    Log.e(TAG, "onAction: --size-- " + data.size());
                    HongRuanUtils.ActivrEngine(IdentityIdCardActivity.this, new HongRuanUtils.ActiveInterface() {
                        @Override
                        public void activeSuccess() {
                            // The engine is created only inside the activation success callback;
                            // init's arguments are passed as they stand and its return code is
                            // kept in afCode.
                            faceEngine = new FaceEngine();
                            //初始化引擎
                            afCode = faceEngine.init(IdentityIdCardActivity.this, 0L, 5,
                                    16, 2, 133);
                            VersionInfo versionInfo = new VersionInfo();
                            faceEngine.getVersion(versionInfo);
                        }
                    });
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                showToast("权限被禁止，无法进行认证，请重新进入,或去设置界面打开相应权限");
                // Any denied permission closes the screen right after the toast.
                finish();
            }
        }).start();

        setTitle("身份认证");
        // Marks step one as the current step in the progress header.
        icIdentityStepIdcard.setImageResource(R.mipmap.ic_identity_now_step_bg);
        btCommonBlue.setText("下一步");
        // Only the handheld step's photo button is shown here; setFaceImgUrl reveals the front
        // button after the handheld upload succeeds and the back button after the front upload,
        // which gives the handheld, front, back order.
        isvStepFace.setPhotoBtnVisibility(View.VISIBLE);
        initIdentiviewTitle();
    }

    private void initIdentiviewTitle() {
        isvStepFace.setLoadImg(true);
        isvStepFace.setMessage("手持身份证拍摄",
                "上传手持身份证半身照");

        // The span starts at index 9: the first sentence, "上传您身份证人像面", has 9 characters at indices
        // 0 to 8, so the colour covers the newline and the whole second line up to the string's
        // length.
        SpannableString message = TextStyleUtil.getColorSpan("上传您身份证人像面\n保持竖拍，请勿横拍!",
                R.color.main_color,9,"上传您身份证人像面\n保持竖拍，请勿横拍!".length());
        isvStepIdcardFront.setMessage("身份证正面",message);

        isvStepIdcardFront.setImgBitmap(R.mipmap.ic_indentity_idcard_front);
        isvStepIdcardBack.setMessage("身份证反面","上传您身份证国徽面");
        isvStepIdcardBack.setImgBitmap(R.mipmap.ic_identity_idcard_back);
    }

    @Override
    public void initData() {


    }

    @Override
    public void takeSuccess(TResult result) {
        Log.e(TAG, "takeSuccess:  === " + Thread.currentThread().getName());
        try {
            // A result whose original path matches none of the three stored Uris is ignored, and
            // any exception while reading the result is only logged.
            if (imgUriFace != null && TextUtils.equals(result.getImage().getOriginalPath(), imgUriFace.getPath())) {
                Bitmap compressBit = BitmapUtils.getBitmap(result.getImage().getCompressPath());
                HongRuanUtils.processImage(compressBit, this, new HongRuanUtils.TakeFaceFeature() {
                    @Override
                    public void getFeature(FaceFeature faceFeature) {
                        // The loading indicator is dismissed before the null check, so it closes
                        // on both outcomes.
                        finishLoading();
                        if (faceFeature == null) {
                            // The dialog is posted through runOnUiThread so it is shown on the
                            // main thread whichever thread delivers the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastDialog("手持身份证照片人脸检测异常，请重新拍摄", "确定");
                                }
                            });
                        }else{
                            Log.e(TAG, "getFeature: ======= 手持比对正常" );
                            // Stored before uploading, so a later upload failure still leaves this
                            // feature available to checkIsRenLianOk.
                            idFaceFeature=faceFeature;
                            uploadImg(result.getImage().getCompressPath(), result.getImage().getOriginalPath());
                        }


                    }
                });
            } else if (imgUriFront != null && TextUtils.equals(result.getImage().getOriginalPath(), imgUriFront.getPath())) {
                Bitmap compressBit = BitmapUtils.getBitmap(result.getImage().getCompressPath());
                HongRuanUtils.processImage(compressBit, this, new HongRuanUtils.TakeFaceFeature() {
                    @Override
                    public void getFeature(FaceFeature faceFeature) {
                        finishLoading();
                        if (faceFeature == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastDialog("身份证正面拍摄信息检测异常，请重新拍摄", "确定");
                                }
                            });
                        } else {
                            Log.e(TAG, "getFeature: ======= 正面检测 正常" );
                            idFrontFeature=faceFeature;
                            uploadImg(result.getImage().getCompressPath(), result.getImage().getOriginalPath());
                        }
                    }
                });
            } else if (imgUriBack != null && TextUtils.equals(result.getImage().getOriginalPath(), imgUriBack.getPath())) {
                // The back image goes straight to upload with no face detection.
                uploadImg(result.getImage().getCompressPath(), result.getImage().getOriginalPath());
            }
        } catch (Exception e) {
            Log.e(TAG, "takeSuccess: --- " + e.getMessage());
        }


    }


    /**
     * Decodes the compressed file again, encodes it as Base64 and sends it through
     * NetClient.requestUpload. originalUrl reaches the callbacks only so that they can tell which
     * step the reply belongs to.
     */
    private void uploadImg(String compressPath, String originalUrl) {
        Log.e(TAG, "uploadImg: ---- " + originalUrl);
        Bitmap compressBit = BitmapUtils.getBitmap(compressPath);
        String base64String = BitmapUtils.bitmapToBase64(compressBit);
        UploadResponse uploadResponse = new UploadResponse();
        uploadResponse.setBase64String(base64String);
        NetClient.getInstance().requestUpload(uploadResponse, IdentityIdCardActivity.this, new ActivityProgressObserver<UploadResponse>(IdentityIdCardActivity.this) {
            @Override
            public void onNext(UploadResponse data) {
                super.onNext(data);
                // The server URL is stored and the UI is advanced only after a successful reply.
                setFaceImgUrl(data.getImgUrl(), originalUrl);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed upload puts that step back to its placeholder so the user can retake
                // it.
                resetUploadFail(originalUrl);
            }
        });
        // The request carries only the Base64 string built above, not the bitmap, so the bitmap
        // can be recycled as soon as the request is handed off.
        compressBit.recycle();
    }

    /**
     * For the step matching originalUrl, this shows the photo button again, restores the
     * placeholder image and clears that step's URL in IdentityRequestBean.
     */
    private void resetUploadFail(String originalUrl) {
        //上传失败
        if (imgUriFace != null && TextUtils.equals(originalUrl, imgUriFace.getPath())) {
            isvStepFace.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
            IdentityRequestBean.getInstance().setCardImage1("");
            isvStepFace.setImgBitmap(R.mipmap.ic_identity_for_take_photo_camera, ImageView.ScaleType.CENTER);
        } else if (imgUriFront != null && TextUtils.equals(originalUrl, imgUriFront.getPath())) {
            isvStepIdcardFront.setImgBitmap(R.mipmap.ic_indentity_idcard_front, ImageView.ScaleType.CENTER);
            isvStepIdcardFront.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
            IdentityRequestBean.getInstance().setCardImage2("");
        } else if (imgUriBack != null && TextUtils.equals(originalUrl, imgUriBack.getPath())) {
            isvStepIdcardBack.setImgBitmap(R.mipmap.ic_identity_idcard_back, ImageView.ScaleType.CENTER);
            isvStepIdcardBack.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
            IdentityRequestBean.getInstance().setCardImage3("");
        }
    }


    /**
     * For the matching step, this shows the local photo, hides its button, reveals the next step's
     * button and stores the server URL as card image 1, 2 or 3 for handheld, front and back.
     */
    private void setFaceImgUrl(String url, String originalUrl) {
        showToast("上传成功");
        if (imgUriFace != null && TextUtils.equals(originalUrl, imgUriFace.getPath())) {
            isvStepFace.setImgPath(imgUriFace.getPath());
            isvStepFace.setPhotoBtnVisibility(View.GONE);
            isvStepIdcardFront.setPhotoBtnVisibility(View.VISIBLE);
            isvStepIdcardFront.setLoadImg(true);
            IdentityRequestBean.getInstance().setCardImage1(url);
        } else if (imgUriFront != null && TextUtils.equals(originalUrl, imgUriFront.getPath())) {
            isvStepIdcardFront.setImgPath(imgUriFront.getPath());
            isvStepIdcardFront.setPhotoBtnVisibility(View.GONE);
            isvStepIdcardBack.setPhotoBtnVisibility(View.VISIBLE);
            isvStepIdcardBack.setLoadImg(true);
            isvStepIdcardFront.setLoadImg(true);
            IdentityRequestBean.getInstance().setCardImage2(url);
        } else if (imgUriBack != null && TextUtils.equals(originalUrl, imgUriBack.getPath())) {
            isvStepIdcardBack.setPhotoBtnVisibility(View.GONE);
            isvStepIdcardBack.setImgPath(imgUriBack.getPath());
            isvStepIdcardBack.setLoadImg(true);
            IdentityRequestBean.getInstance().setCardImage3(url);
            sv_identity_idcard.scrollBy(0, 500);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @OnClick({R.id.isv_step_face, R.id.isv_step_idcard_front, R.id.isv_step_idcard_back, R.id.bt_common_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isv_step_face:
                //上传手持证件照
                imgUriFace = getImgUri();
                // The Uri is stored before the capture starts so takeSuccess can recognise the
                // returned file by its path.
                getTakePhoto().onPickFromCapture(imgUriFace);
                break;
            case R.id.isv_step_idcard_front:
                //上传身份证正面
                imgUriFront = getImgUri();
                getTakePhoto().onPickFromCapture(imgUriFront);

                break;
            case R.id.isv_step_idcard_back:
                //上传身份证反面
                imgUriBack = getImgUri();
                getTakePhoto().onPickFromCapture(imgUriBack);

                break;
            case R.id.bt_common_blue:
                //提交照片信息到后台进行认证
                IdentityRequestBean.getInstance().setName(etIndentityName.getText().toString());
                IdentityRequestBean.getInstance().setCardNo(etIndentityIdcardNumber.getText().toString());
                Log.e(TAG, "onViewClicked: --- " + IdentityRequestBean.getInstance().toString());
                // isIdCardIndenSuccess on the shared bean decides whether submission goes on; when
                // it returns false the click does nothing more.
                if (IdentityRequestBean.getInstance().isIdCardIndenSuccess()) {
                    RequestPermissionsUtil.requestPermissions(mContext, new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // A granted list whose size differs from the requested set stops the
                            // submission here.
                            if (data != null && data.size() != NEEDED_PERMISSIONS.length) {
                                return;
                            }
                            HongRuanUtils.ActivrEngine(IdentityIdCardActivity.this, new HongRuanUtils.ActiveInterface() {
                                @Override
                                public void activeSuccess() {
                                    // Activation may have failed when the screen opened, so the
                                    // engine is created here if it is still missing.
                                    if (faceEngine == null) {
                                        faceEngine = new FaceEngine();
                                        afCode = faceEngine.init(IdentityIdCardActivity.this, 0L, 5,
                                                16, 2, 133);
                                    }
                                    // The comparison runs only after activation succeeds and the
                                    // engine exists.
                                    checkIsRenLianOk();
                                }
                            });
                        }
                    }, NEEDED_PERMISSIONS);
                }
                break;
        }
    }

    /**
     * 正反面识别 和 手持身份证识别
     * 通过即可进行下一步
     */
    private void checkIsRenLianOk() {
        // Scores the handheld feature against the card-front feature. CompareResult pairs the
        // score with the entered name, and only a score strictly above HongRuanUtils.FACE_SIMILAR
        // moves on, passing the handheld photo's local path to LiveIdentityActivity; any other
        // score shows a retake dialog.
        FaceSimilar faceSimilar=new FaceSimilar();
        faceEngine.compareFaceFeature(idFaceFeature,idFrontFeature,faceSimilar);
        Log.e(TAG, "subscribe:  ---- "+faceSimilar.getScore()+"----"+afCode);
        CompareResult compareResult = new CompareResult(IdentityRequestBean.getInstance().getName(), faceSimilar.getScore());
        if (compareResult.getSimilar() > HongRuanUtils.FACE_SIMILAR) {
            Bundle bundle = new Bundle();
            bundle.putString(LiveIdentityActivity.LIVEIDENTITYACTIVITY_FACE_URL, imgUriFace.getPath());
            startActivity(LiveIdentityActivity.class, bundle);
        } else {
            showToastDialog("手持身份证和身份证正面比对失败，请重新拍摄");
        }
    }


    @Override
    protected void onDestroy() {
        // faceEngine stays null if activation never succeeded, so it is released only when it was
        // created.
        if (faceEngine != null) {
            faceEngine.unInit();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation instead of leaving the screen directly.
        showIfContinueAuthDialog("温馨提示", "确认返回上一步？", "退出", "继续");
    }
}
