/*
 * Drives the deposit step of identity verification: it shows the amount to pay, opens a payment
 * dialog from the blue button, and from the yellow button starts a credit authorization through
 * Alipay. The authorization path runs requestZhiMaAuthor, which asks the server for a freeze order
 * only when the user is already verified, and then doaliPay hands the returned string to PayUtils.
 * On a reported success, requestForisZhiMaOk polls the user profile until it flags the
 * authorization or the retries run out, and either way ends on HomeActivity. The retry counter
 * requestZhiMaIndex lives on the activity and is shared by every poll.
 */
package com.meltavel.sharecar.identity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.dialog.PayDialog;
import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.utils.pay.PayUtils;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.base.dialog.ConfirmOrCancelDialogListener;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.TextStyleUtil;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.utils.UserSP;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 缴纳保证金
 */

public class PayDepositActivity extends BaseActivity {


    @BindView(R.id.ic_identity_step_idcard)
    ImageView icIdentityStepIdcard;
    @BindView(R.id.ic_identity_step_face)
    ImageView icIdentityStepFace;
    @BindView(R.id.ic_identity_step_jiashizheng)
    ImageView icIdentityStepJiashizheng;
    @BindView(R.id.ic_identity_step_baozhengjin)
    ImageView icIdentityStepBaozhengjin;
    @BindView(R.id.tv_identity_pay_deposit_title)
    TextView tvIdentityPayDepositTitle;
    @BindView(R.id.bt_common_blue)
    Button btCommonBlue;
    /**
     * Holds the most recent deposit dialog; each tap on the pay button replaces it with a fresh
     * instance.
     */
    private PayDialog payDialog;
    /**
     * Counts profile queries made by requestForisZhiMaOk for the life of this activity; it is
     * never reset, and polling stops once it passes 3.
     */
    private int requestZhiMaIndex = 0;

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_identity_pay_deposit;
    }

    @Override
    public void initView() {

        Uri intentUri = getIntent().getData();
        Log.e(TAG, "initData: 11111 --- " + intentUri);

        setTitle("缴纳保证金");
        btCommonBlue.setText("去缴纳");
        // The amount comes from the shared price response; for an amount of "500" the text is
        // "需支付¥500", seven characters long.
        String depositText = "需支付¥" + CarPriceResponse.getInstance().getBasicMap().getBaozhengjin();
        try {
            // The span runs from index 3 to the end, which skips the three-character prefix and
            // colors the currency sign and amount, "¥500" in the example.
            final SpannableString styledText =
                    TextStyleUtil.getColorSpan(depositText, R.color.color_ff0000, 3, depositText.length());
            tvIdentityPayDepositTitle.setText(styledText);
        } catch (Exception e) {
            // If building the colored span throws, the same text is shown uncolored so the amount
            // is still visible.
            tvIdentityPayDepositTitle.setText(depositText);
        }
        // Marks the deposit icon as the current step in the progress row.
        icIdentityStepBaozhengjin.setImageResource(R.mipmap.ic_identity_now_step_bg);
    }

    @Override
    public void initData() {


        // Only logs the data URI the activity was launched with; no state is loaded here.
        Uri intentUri = getIntent().getData();
        Log.e(TAG, "initData: 22222--- " + intentUri);
    }

    /**
     * The deposit step icon is bound here too, but the switch has no case for it, so tapping it
     * does nothing.
     */
    @OnClick({R.id.ic_identity_step_baozhengjin, R.id.bt_common_blue, R.id.bt_common_yellow_zhima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_common_blue:
                showPayDepositDialog();
                break;
            case R.id.bt_common_yellow_zhima:   // 确定调用 支付宝 芝麻信用认证
                requestZhiMaAuthor();
                break;
        }
    }

    /**
     * 跳转支付宝租押认证页面
     */
    private void doVerify(String authoQRCodeUrl) {

        Log.e(TAG, "doVerify: ---- " + authoQRCodeUrl);

        // The deep link is launched only when some activity handles the alipays scheme; the target
        // URL is percent-encoded so it travels as one query parameter value. Otherwise a dialog
        // offers to open the Alipay mobile site in a browser, and the negative button just
        // dismisses it.
        if (hasApplication()) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(authoQRCodeUrl)));
            startActivity(intent);
        } else {
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    startActivity(intent);
                }
            }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Reports Alipay as installed when at least one activity resolves a VIEW intent for the bare
     * alipays scheme; a null or empty result both mean false.
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * 请求芝麻信用认证
     */
    private void requestZhiMaAuthor() {
        // Gated on completed identity verification; users still under review or not yet verified
        // get the explanation dialog instead, and no request is sent.
        if (UserManger.getInstance().isRenzheng()) {
            NetClient.getInstance()
                    .fundAuthOrderAppFreeze(this, new ActivityProgressObserver<BaseResponse>(this) {
                        @Override
                        public void onNext(BaseResponse responseBean) {
                            // Runs the base observer's handling, then passes the server's return
                            // URL into doaliPay as the payment order string.
                            super.onNext(responseBean);

                            // 进去支付宝认证
                            doaliPay(responseBean.getReturnUrl());
                        }
                    });
        } else {
            showIdenDialog();
        }
    }

    /**
     * Success stores the credit flag locally and starts polling the server to confirm it; failure
     * stores the same local flag and goes straight to HomeActivity; cancel only logs and leaves
     * the user on this screen.
     */
    private void doaliPay(String payinfo) {
        Log.e(TAG, "doaliPay: --- " + payinfo);
        PayUtils.alipay(this, payinfo, new PayUtils.PayInterface() {
            @Override
            public void paySuccess() {
                UserManger.getInstance().getLocalData().setZhiMa(true);
                requestForisZhiMaOk();


            }

            @Override
            public void payFailed() {
                UserManger.getInstance().getLocalData().setZhiMa(true);

                startActivity(HomeActivity.class);
                finish();
            }

            @Override
            public void payCancel() {

                Log.e(TAG, "payCancel: --- ");
            }
        });
    }

    /**
     * 请求用户信息是否芝麻信用认证完成
     */
    private void requestForisZhiMaOk() {
        // Incremented before each query, so the first call runs with 1; a negative answer retries
        // while the counter is at most 3, giving at most four queries (counts 1 to 4) and three
        // 3-second waits before going home.
        requestZhiMaIndex++;
        NetClient.getInstance()
                .requestUserMessage(UserManger.getInstance().getToken(), this, new ActivityProgressObserver<LoginBean>(this) {
                    @Override
                    public void onNext(final LoginBean responseBean) {

                        // The server reports the authorization as the string "1"; any other value,
                        // including null, counts as not done.
                        if (TextUtils.equals("1", responseBean.getData().getIsZhima())) {
                            // 保存到本地并发送通知
                            responseBean.setToken(UserManger.getInstance().getToken());
                            // The current token is copied onto the response before it is saved
                            // locally and posted on EventBus for other subscribers.
                            UserSP.getInstance().savaUserInfo(responseBean);
                            EventBus.getDefault().post(responseBean);

                            // 跳到首页
                            startActivity(HomeActivity.class);
                            finish();

                        } else if (requestZhiMaIndex <= 3) {
                            // 3秒后再次查询
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The pause runs on a separate thread so the UI thread is
                                        // not blocked, and the next query is started from that
                                        // thread.
                                        Thread.sleep(3000);
                                        requestForisZhiMaOk();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        } else {
                            // Retries are used up, so the user is sent home even though the server
                            // has not confirmed the authorization.
                            startActivity(HomeActivity.class);
                            finish();

                        }
                    }
                });
    }

    /**
     * Chooses the message by verification state: while review is pending both buttons only close
     * the dialog; otherwise confirm opens IdentityIdCardActivity to start verification and then
     * closes the dialog.
     */
    private void showIdenDialog() {

        if (UserManger.getInstance().isRenzhengIng()) {

            showIfContinueAuthDialog("提示", "实名认证正在审核中，请在审核通过后进行申请！", "取消", "确认", 25, new ConfirmOrCancelDialogListener() {
                @Override
                public void onConfirmButtonPressed() {
                    dismissContinueDialog();
                }

                @Override
                public void onCancelButtonPressed() {
                    dismissContinueDialog();
                }
            });
        } else {
            showIfContinueAuthDialog("提示", "你尚未进行身份认证，请先进行" + "\n" + "身份认证", "取消", "去认证", 25, new ConfirmOrCancelDialogListener() {
                @Override
                public void onConfirmButtonPressed() {
                    startActivity(IdentityIdCardActivity.class);
                    dismissContinueDialog();
                }

                @Override
                public void onCancelButtonPressed() {
                    dismissContinueDialog();
                }
            });
        }
    }

    /**
     * 显示支付保证金的dialog
     */
    private void showPayDepositDialog() {
        // A new dialog is built on every tap; it is cancelable, given this activity, and shown
        // through the support fragment manager.
        payDialog = new PayDialog();
        payDialog.setMargin(25);
        payDialog.setCancelable(true);
        payDialog.setBaseActivity(this);
        payDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted without calling super, so the screen does not close on its own and
        // the confirmation dialog decides what happens.
        showIfContinueAuthDialog("温馨提示", "确认返回上一步？", "退出", "继续");
    }
}
