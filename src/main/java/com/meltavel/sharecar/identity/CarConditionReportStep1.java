/*
 * Runs the first step of a car condition report, in which the user photographs three sides of the
 * car (main, off and tail), and each photo needs two requests before it counts. takeSuccess hands
 * the compressed capture to uploadImg, which sends it as Base64. The returned image URL goes
 * through setSideImgUrl to uploadCarReport along with a side type, and reportSuccess or
 * reportError then sets or clears that side's flag. Sides are told apart only by the capture URI
 * path that each callback carries. The next button opens step 2 only after all three flags are
 * true, and leaving through back may first cancel the order.
 */
package com.meltavel.sharecar.identity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.activity.BaseTakePhotoActivity;
import com.meltavel.sharecar.widget.IdentityStepView;
import com.valralix.basemodule.base.dialog.ConfirmOrCancelDialogListener;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.requestbean.IdentityRequestBean;
import com.valralix.basemodule.network.entitiy.requestbean.UploadResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPaiResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.BitmapUtils;
import com.valralix.basemodule.utils.FastClickHelper;
import com.valralix.basemodule.utils.UserManger;

import org.devio.takephoto.model.TResult;

public class CarConditionReportStep1 extends BaseTakePhotoActivity {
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
    View icIdentityStepJiashizheng;

    @BindView(R.id.isv_car_main_side)
    IdentityStepView isvCarMainSide;
    @BindView(R.id.isv_car_off_side)
    IdentityStepView isvCarOffSide;
    @BindView(R.id.isv_car_tail_side)
    IdentityStepView isvCarTailSide;

    @BindView(R.id.bt_common_blue)
    Button btCommonBlue;
    @BindView(R.id.tv_indentity_step_2)
    TextView tvIndentityStep2;
    @BindView(R.id.tv_indentity_step_3)
    TextView tvIndentityStep3;

    @BindView(R.id.sv_report_group)
    ScrollView sv_report_group;

    /**
     * One capture target per side. setSideImgUrl, reportSuccess, reportError and resetUploadFail
     * all match a finished upload to its side by comparing its original path with these URIs'
     * paths. Retaking a side replaces its URI, so a reply still in flight for the old file then
     * matches no side and is dropped.
     */
    private Uri imgUriMainSide;
    private Uri imgUriOffSide;
    private Uri imgUriTailSide;

    /**
     * Per-side completion flags, in main, off, tail order. Only reportSuccess sets one true, and
     * only reportError (also reached from resetUploadFail) sets one false. The next button needs
     * all three, so any later failure for a side's current photo blocks step 2 again.
     */
    private boolean isMainSideReport = false, isOffSideReport = false, isTailSideReport = false;

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_car_condition_report;
    }

    @Override
    public void initView() {
        setTitle("车况上报");
        btCommonBlue.setText("下一步");

        isvCarMainSide.setLoadImg(true);
        initIsvUi();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file is what gets uploaded, while the original path travels along as the
        // key that later tells which side the reply belongs to.
        uploadImg(result.getImage().getCompressPath(), result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void initData() {

    }

    /**
     * Puts every side view in its starting state: labels, placeholder images scaled with
     * FIT_CENTER, and photo buttons shown through setPhotoBtnVisibilityWithoutState, the same
     * variant used when a failed upload is reset, whereas reportSuccess uses
     * setPhotoBtnVisibility.
     */
    private void initIsvUi() {
        icIdentityStepIdcard.setImageResource(R.mipmap.ic_identity_now_step_bg);
        isvCarMainSide.setLoadImg(true);
        isvCarMainSide.setMessage("主驾侧身", "上传所在车辆的主驾侧身");
        isvCarMainSide.setImgBitmap(R.mipmap.bg_car_main_side, ImageView.ScaleType.FIT_CENTER);

        isvCarOffSide.setMessage("副驾侧身", "上传所在车辆的副驾侧身");
        isvCarOffSide.setImgBitmap(R.mipmap.ic_car_off_side, ImageView.ScaleType.FIT_CENTER);

        isvCarTailSide.setMessage("车尾", "上传所在车辆的车尾");
        isvCarTailSide.setImgBitmap(R.mipmap.ic_car_weiba_side, ImageView.ScaleType.FIT_CENTER);

        isvCarMainSide.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
        isvCarOffSide.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
        isvCarTailSide.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
    }

    @OnClick({R.id.isv_car_main_side,
            R.id.isv_car_off_side,
            R.id.isv_car_tail_side,
            R.id.bt_common_blue})
    public void onViewClicked(View view) {
        // A false result from FastClickHelper.isInTime drops the click, on top of the debouncing
        // listener that the binding class installs.
        if (!FastClickHelper.isInTime())
            return;

        switch (view.getId()) {
            case R.id.isv_car_main_side:
                imgUriMainSide = getImgUri();
                getTakePhoto().onPickFromCapture(imgUriMainSide);
                break;
            case R.id.isv_car_off_side:
                imgUriOffSide = getImgUri();
                getTakePhoto().onPickFromCapture(imgUriOffSide);
                break;
            case R.id.isv_car_tail_side:
                imgUriTailSide = getImgUri();
                getTakePhoto().onPickFromCapture(imgUriTailSide);
                break;
            case R.id.bt_common_blue:
                // The checks run in side order, so when several sides are missing only the first
                // missing one is named; for example, with main done but off and tail not, the user
                // sees the off-side message.
                if (!isMainSideReport) {
                    showToast("请上传主驾侧身车况");
                    return;
                }

                if (!isOffSideReport) {
                    showToast("请上传副驾侧身车况");
                    return;
                }

                if (!isTailSideReport) {
                    showToast("请上传车尾车况");
                    return;
                }

                startActivity(CarConditionReportStep2.class);
                break;
        }
    }


    /**
     * Reads the compressed file into a bitmap, sends it Base64-encoded, and on a reply passes the
     * returned image URL on for the car report; if the upload fails, resetUploadFail puts the side
     * back for a retake. originalUrl is final so both callbacks can use it.
     */
    private void uploadImg(String imgPath, final String originalUrl) {
        Bitmap bitmap = BitmapUtils.getBitmap(imgPath);
        String base64String = BitmapUtils.bitmapToBase64(bitmap);
        UploadResponse uploadResponse = new UploadResponse();
        uploadResponse.setBase64String(base64String);
        NetClient.getInstance().requestUpload(uploadResponse, this,
                new ActivityProgressObserver<UploadResponse>(this) {
                    @Override
                    public void onNext(UploadResponse data) {
                        super.onNext(data);
                        setSideImgUrl(data.getImgUrl(), originalUrl);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        resetUploadFail(originalUrl);
                    }
                });

        // Runs right after the request is queued, not in a callback; the Base64 string was already
        // built from the bitmap and only that string goes into the request, so the pixels are no
        // longer needed.
        bitmap.recycle();
    }

    /**
     * It serves all three sides. Types 1, 2 and 3 are main, off and tail, in the same order
     * as the flags.
     */
    private void setSideImgUrl(String imgUrl, String originalUrl) {
        // Tried in order main, off, tail, and the first matching path wins; a path that matches no
        // current URI sends no car report.
        if (imgUriMainSide != null && TextUtils.equals(originalUrl, imgUriMainSide.getPath())) {
            uploadCarReport(1, imgUrl, originalUrl);
        } else if (imgUriOffSide != null && TextUtils.equals(originalUrl, imgUriOffSide.getPath())) {
            uploadCarReport(2, imgUrl, originalUrl);
        } else if (imgUriTailSide != null && TextUtils.equals(originalUrl, imgUriTailSide.getPath())) {
            uploadCarReport(3, imgUrl, originalUrl);
        }
    }

    /**
     * Sends the side's uploaded image URL with the order ID, car ID and order type read from
     * UserManger at call time, plus the side type chosen by setSideImgUrl. Success shows a toast
     * and marks the side done through reportSuccess; failure only clears the flag through
     * reportError and leaves the side view unchanged.
     */
    private void uploadCarReport(int imagesType, String imgUrl, final String originalUrl) {
        NetClient.getInstance().requestCarReport(UserManger.getInstance().getOrderId(),
                UserManger.getInstance().getCarId(),
                UserManger.getInstance().getOrderType(),
                imagesType,
                imgUrl,
                " ", this, new ActivityProgressObserver<CarPaiResponse>(this) {
                    @Override
                    public void onNext(CarPaiResponse data) {
                        super.onNext(data);
                        showToast("上传成功");
                        reportSuccess(originalUrl);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        reportError(originalUrl);
                    }
                });
    }

    /**
     * Matches the path the same way as setSideImgUrl and only lowers the flag; no view is changed
     * here.
     */
    private void reportError(String originalUrl) {
        if (imgUriMainSide != null && TextUtils.equals(originalUrl, imgUriMainSide.getPath())) {
            isMainSideReport = false;
        } else if (imgUriOffSide != null && TextUtils.equals(originalUrl, imgUriOffSide.getPath())) {
            isOffSideReport = false;
        } else if (imgUriTailSide != null && TextUtils.equals(originalUrl, imgUriTailSide.getPath())) {
            isTailSideReport = false;
        }
    }


    @Override
    public void onBackPressed() {
        // The dialog's confirm callback only dismisses it, so the activity stays; the cancel
        // callback is the path that leaves.
        showIfContinueAuthDialog("温馨提示", "确认返回上一步？", "退出", "继续",
                56,
                new ConfirmOrCancelDialogListener() {
                    @Override
                    public void onConfirmButtonPressed() {
                        dismissContinueDialog();
                    }

                    @Override
                    public void onCancelButtonPressed() {

                        // With order type 1, leaving first cancels the order on the server:
                        // success clears the stored order ID and finishes, while an error only
                        // dismisses the dialog and keeps the user here. Other order types finish
                        // at once with no request.
                        if (UserManger.getInstance().getOrderType() == 1) {
                            NetClient.getInstance().requescancelOrder(
                                    UserManger.getInstance().getOrderId() + "",
                                    CarConditionReportStep1.this,
                                    new ActivityProgressObserver<BaseResponse>(CarConditionReportStep1.this) {
                                        @Override
                                        public void onNext(BaseResponse data) {
                                            super.onNext(data);
                                            UserManger.getInstance().setOrderId(null);
                                            dismissContinueDialog();
                                            finish();
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            super.onError(e);
                                            dismissContinueDialog();
                                        }
                                    });
                        } else {
                            dismissContinueDialog();
                            finish();
                        }
                    }
                });
    }

    /**
     * Shows the reported photo on its side, hides that side's photo button and unlocks the next
     * side by showing its button, so sides are offered in order main, off, tail. After the tail
     * side, the scroll view moves down 500 pixels.
     */
    private void reportSuccess(String originalUrl) {
        if (imgUriMainSide != null && TextUtils.equals(originalUrl, imgUriMainSide.getPath())) {
            isMainSideReport = true;
            isvCarMainSide.setImgPath(imgUriMainSide.getPath());
            isvCarMainSide.setPhotoBtnVisibility(View.GONE);
            isvCarOffSide.setPhotoBtnVisibility(View.VISIBLE);
            isvCarOffSide.setLoadImg(true);
        } else if (imgUriOffSide != null && TextUtils.equals(originalUrl, imgUriOffSide.getPath())) {
            isOffSideReport = true;
            isvCarOffSide.setImgPath(imgUriOffSide.getPath());
            isvCarOffSide.setPhotoBtnVisibility(View.GONE);
            isvCarTailSide.setPhotoBtnVisibility(View.VISIBLE);
            isvCarTailSide.setLoadImg(true);
            isvCarOffSide.setLoadImg(true);
        } else if (imgUriTailSide != null && TextUtils.equals(originalUrl, imgUriTailSide.getPath())) {
            isTailSideReport = true;
            isvCarTailSide.setPhotoBtnVisibility(View.GONE);
            isvCarTailSide.setImgPath(imgUriTailSide.getPath());
            isvCarTailSide.setLoadImg(true);
            sv_report_group.scrollBy(0, 500);
        }
    }

    /**
     * Handles a failed image upload, the first of the two stages. It clears the flag through
     * reportError, shows the side's photo button again and restores its placeholder, here scaled
     * with CENTER rather than the FIT_CENTER used at start. It also blanks the matching card image
     * on the shared IdentityRequestBean (1, 2 and 3 for main, off and tail).
     */
    private void resetUploadFail(String originalUrl) {
        reportError(originalUrl);
        if (imgUriMainSide != null && TextUtils.equals(originalUrl, imgUriMainSide.getPath())) {
            isvCarMainSide.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
            IdentityRequestBean.getInstance().setCardImage1("");
            isvCarMainSide.setImgBitmap(R.mipmap.bg_car_main_side, ImageView.ScaleType.CENTER);
        } else if (imgUriOffSide != null && TextUtils.equals(originalUrl, imgUriOffSide.getPath())) {
            isvCarOffSide.setImgBitmap(R.mipmap.ic_car_off_side, ImageView.ScaleType.CENTER);
            isvCarOffSide.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
            IdentityRequestBean.getInstance().setCardImage2("");
        } else if (imgUriTailSide != null && TextUtils.equals(originalUrl, imgUriTailSide.getPath())) {
            isvCarTailSide.setImgBitmap(R.mipmap.ic_car_weiba_side, ImageView.ScaleType.CENTER);
            isvCarTailSide.setPhotoBtnVisibilityWithoutState(View.VISIBLE);
            IdentityRequestBean.getInstance().setCardImage3("");
        }
    }
}
