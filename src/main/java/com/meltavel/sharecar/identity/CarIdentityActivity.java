/*
 * Collects a driver's licence number and two licence photos, uploads each photo, and submits the
 * gathered data as an identity request. Tapping a photo slot stores a fresh capture URI in
 * imgUriFront or imgUriBack and starts the camera. takeSuccess hands the image to uploadImg, and
 * the reply writes the returned URL into the shared IdentityRequestBean singleton as image 1 or 2,
 * matched by the original path. The main button copies the typed number into the same singleton
 * and sends it with the user token, but only when isCarPortIdenSuccess passes. On success the
 * screen either just closes or moves on to PayDepositActivity, depending on isBaozhengjin.
 */
package com.meltavel.sharecar.identity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.activity.BaseTakePhotoActivity;
import com.meltavel.sharecar.widget.IdentityStepView;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.requestbean.IdentityRequestBean;
import com.valralix.basemodule.network.entitiy.requestbean.UploadResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.BitmapUtils;
import com.valralix.basemodule.utils.UserManger;

import org.devio.takephoto.model.TResult;

public class CarIdentityActivity extends BaseTakePhotoActivity {

    @BindView(R.id.ic_identity_step_idcard)
    ImageView      icIdentityStepIdcard;
    @BindView(R.id.ic_identity_step_face)
    ImageView      icIdentityStepFace;
    @BindView(R.id.ic_identity_step_jiashizheng)
    ImageView      icIdentityStepJiashizheng;
    @BindView(R.id.ic_identity_step_baozhengjin)
    ImageView      icIdentityStepBaozhengjin;
    @BindView(R.id.is_identity_car_pot_front)
    IdentityStepView isIdentityCarPotFront;
    @BindView(R.id.is_identity_car_pot_back)
    IdentityStepView isIdentityCarPotBack;
    @BindView(R.id.bt_common_blue)
    Button       btCommonBlue;
    @BindView(R.id.et_indentity_cartpot_number)
    EditText     et_indentity_cartpot_number;
    /**
     * Capture targets kept so the upload callbacks can tell which slot an image belongs to. Each
     * is replaced on every tap of its slot, and both stay null until that first tap.
     */
    private Uri imgUriFront,imgUriBack;

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_identity_carpot;
    }

    /**
     * Shows placeholder artwork in both photo slots and marks the current step icon. The button
     * label follows isBaozhengjin: 完成 when it is true, because success then only finishes, and 下一步
     * otherwise, because success then opens the deposit screen.
     */
    @Override
    public void initView() {
        //正面
        isIdentityCarPotFront.setMessage("驾驶证正本拍摄", "上传您驾驶证的正本");
        isIdentityCarPotFront.setImgBitmap(R.mipmap.ic_car_port_pront,ImageView.ScaleType.FIT_XY);
        isIdentityCarPotFront.setIvBackGround(null);
        //背面
        isIdentityCarPotBack.setMessage("驾驶证副本拍摄", "上传您驾驶证的副本");
        isIdentityCarPotBack.setImgBitmap(R.mipmap.ic_car_port_back,ImageView.ScaleType.FIT_XY);
        isIdentityCarPotBack.setIvBackGround(null);
        icIdentityStepJiashizheng.setImageResource(R.mipmap.ic_identity_now_step_bg);
        setTitle("驾驶证认证");
        if (UserManger.getInstance().isBaozhengjin()) {
            btCommonBlue.setText("完成");
        } else {
            btCommonBlue.setText("下一步");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes the listed clicks to onViewClicked through the
        // generated CarIdentityActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.is_identity_car_pot_front,
              R.id.is_identity_car_pot_back,
              R.id.bt_common_blue,
              R.id.et_indentity_cartpot_number,
              R.id.ic_identity_step_face,
              R.id.ic_identity_step_jiashizheng})
    public void onViewClicked(View view) {
        // The edit text and the two step icons are also wired to this handler but have no case, so
        // clicks on them do nothing.
        switch (view.getId()) {
            case R.id.bt_common_blue:
                //下一步
                IdentityRequestBean.getInstance().setDriverNo(et_indentity_cartpot_number.getText().toString());
                // The request goes out only when the bean's own check passes; otherwise the tap
                // has no visible effect beyond storing the typed number.
                if (IdentityRequestBean.getInstance().isCarPortIdenSuccess()) {
                    requestIdentity();
                }
                break;
            case R.id.is_identity_car_pot_front:
                //正面
                imgUriFront = getImgUri();
                getTakePhoto().onPickFromCapture(imgUriFront);
                break;
            case R.id.is_identity_car_pot_back:
                //背面
                imgUriBack = getImgUri();
                getTakePhoto().onPickFromCapture(imgUriBack);
                break;
        }
    }

    private void requestIdentity() {
        // The token is written onto the shared bean just before sending, so the request carries
        // the token held by UserManger at that moment.
        IdentityRequestBean.getInstance().setToken(UserManger.getInstance().getToken());
        NetClient.getInstance().requestIdentity(IdentityRequestBean.getInstance(), this, new ActivityProgressObserver<BaseResponse>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                UserManger.getInstance().setIsRenZhengIng();
                // If isBaozhengjin is true the flow simply closes. Otherwise it opens
                // PayDepositActivity and finishes this screen, so pressing back from the deposit
                // screen does not return here.
                if (UserManger.getInstance().isBaozhengjin()) {
                    //已付过押金
                    finish();
                } else {
                    startActivity(PayDepositActivity.class);
                    CarIdentityActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        //上传
        uploadImg(result.getImage().getCompressPath(), result.getImage().getOriginalPath());
    }

    private void uploadImg(String imagePath, final String oriPath) {
        Log.e(TAG, "uploadImg: ---- " + oriPath);
        // Base64 encoding happens synchronously here, so the bitmap can be recycled at the end of
        // this method even though the upload reply arrives later.
        Bitmap bitmap = BitmapUtils.getBitmap(imagePath);
        String base64String = BitmapUtils.bitmapToBase64(bitmap);
        UploadResponse uploadResponse = new UploadResponse();
        uploadResponse.setBase64String(base64String);
        NetClient.getInstance().requestUpload(uploadResponse, this, new ActivityProgressObserver<UploadResponse>(this) {
            @Override
            public void onNext(UploadResponse uploadResponse) {
                super.onNext(uploadResponse);
                setLicenceImgUrl(uploadResponse.getImgUrl(), oriPath);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                resetUploadFail(oriPath);
            }
        });
        bitmap.recycle();
    }

    private void setLicenceImgUrl(String url, String imgPath) {
        // The slot is chosen by comparing the original path with the front URI's path; any
        // mismatch, including a null front URI, goes to the back slot. Example: front captured to
        // /x/a.jpg and back to /x/b.jpg; a reply for /x/b.jpg fails the front test and fills
        // driverImage2.
        if (imgUriFront!=null&&TextUtils.equals(imgPath, imgUriFront.getPath())) {
            isIdentityCarPotFront.setImgPath(imgPath);
            IdentityRequestBean.getInstance().setDriverImage1(url);
        } else {
            isIdentityCarPotBack.setImgPath(imgPath);
            IdentityRequestBean.getInstance().setDriverImage2(url);
        }

    }

    /**
     * Uses the same front-or-else-back test as setLicenceImgUrl. The matching slot returns to its
     * placeholder and its bean image is set to the empty string, so a URL from an earlier upload
     * does not remain.
     */
    private void resetUploadFail(String imgPath) {
        if (imgUriFront!=null&&TextUtils.equals(imgPath, imgUriFront.getPath())) {
            isIdentityCarPotFront.setImgBitmap(R.mipmap.ic_car_port_pront,ImageView.ScaleType.FIT_XY);
            IdentityRequestBean.getInstance().setDriverImage1("");
        } else {
            isIdentityCarPotBack.setImgBitmap(R.mipmap.ic_car_port_back,ImageView.ScaleType.FIT_XY);
            IdentityRequestBean.getInstance().setDriverImage2("");
        }

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void onBackPressed() {
        // Back is intercepted with a confirmation dialog instead of closing at once; the exit and
        // continue choices are handled by showIfContinueAuthDialog.
        showIfContinueAuthDialog("温馨提示", "确认返回上一步？", "退出", "继续");
    }

    @Override
    public void initData() {

    }
}
