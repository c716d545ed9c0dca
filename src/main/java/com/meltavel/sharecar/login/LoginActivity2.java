/*
 * Second login step. It takes the phone number handed over by LoginActivity, runs a 60-second
 * resend countdown and signs in with the entered code. When the countdown ends, its resend words
 * become a link that asks LoginPresenter for a new code, and requestCodeSuccess then restarts the
 * same timer. A code is submitted either through onComplete from VerificationCodeView or through
 * the next button. A successful login stores the user, posts the LoginBean on EventBus and closes
 * the screen.
 */
package com.meltavel.sharecar.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.MyCountDownTimer;
import com.valralix.basemodule.utils.SoftKeyboardUtils;
import com.valralix.basemodule.utils.TextStyleUtil;
import com.valralix.basemodule.utils.UserSP;
import com.valralix.basemodule.widget.VerificationCodeView;

import org.greenrobot.eventbus.EventBus;

/**
 * @name: LoginActivity2
 * @description: 输入短信
 */
public class LoginActivity2 extends BaseActivity implements VerificationCodeView.OnCodeFinishListener, LoginContact.View {


    /**
     * LoginActivity writes the number under this key and initView reads it, so both sides must use
     * this constant.
     */
    public static final String LoginActivity2_CODE_PHONE_NUMBER = "LoginActivity2_CODE_PHONE_NUMBER";
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    /**
     * Created once in startCounter and reused on every restart; cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * 60 000 ms, counted in 1000 ms steps by startCounter.
     */
    private int countdownMillis = 60 * 1000;
    private Intent intent;
    private String phoneNumber;
    private LoginContact.Presenter presenter;
    @BindView(R.id.tv_login2_coutime)
    TextView tvLogin2Coutime;


    @Override
    public int bindLayout() {
        return R.layout.layout_activity_login2;
    }

    @Override
    public void initView() {
        setStatusBarAlph();
        hideToolBar();
        intent = getIntent();
        // getExtras() returns null when the activity is started without a Bundle, so this screen
        // must be opened with the number extra, as LoginActivity does.
        phoneNumber = intent.getExtras().getString(LoginActivity2.LoginActivity2_CODE_PHONE_NUMBER);
        Log.e(TAG, "initView: ---- " + phoneNumber);
        verificationcodeview.setOnCodeFinishListener(this);

        presenter = new LoginPresenter(this, this);
        startCounter(countdownMillis);
        //默认焦点放在第一个输入框
        verificationcodeview.setFocusFirst();
        // Focus goes to the first box before the keyboard opens on it, so typing begins at the
        // first digit.
        SoftKeyboardUtils.openKeybord(verificationcodeview.getFirstEditText(), mContext);
    }


    /**
     * Because of the null check, the callbacks are attached only once and the time argument
     * matters only on first creation. Later calls, after a resend, just call start() again on the
     * existing timer.
     */
    private void startCounter(int time) {
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(time, 1000);
            myCountDownTimer.setTickCallback(new MyCountDownTimer.CountDownCallback() {
                @Override
                public void onFinished() {

                    // 验证码已发送， is 7 characters and the text is 11 long, so the underlined,
                    // clickable range 7 to 11 covers 重新发送.
                    try {
                        //倒计时结束后“重新发送”加下划线并可点击重新获取验证码
                        SpannableString resendSpan = TextStyleUtil.getCLickSpan(TextStyleUtil.getLineSpan("验证码已发送，重新发送", 7, "验证码已发送，重新发送".length()), R.color.white
                                , 7, "验证码已发送，重新发送".length(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvLogin2Coutime.setHighlightColor(getResources().getColor(android.R.color.transparent));
                                // Asks for a new code. Success arrives in requestCodeSuccess,
                                // which restarts this countdown.
                                presenter.requestCode(phoneNumber, "login");
                            }
                        });
                        tvLogin2Coutime.setText(resendSpan);
                        // The movement method is set here because this is where a clickable span
                        // first appears.
                        tvLogin2Coutime.setMovementMethod(LinkMovementMethod.getInstance());

                    } catch (Exception e) {
                        tvLogin2Coutime.setText("验证码已发送，重新发送");
                    }

                }

                @Override
                public void onTickCallback(String[] times) {
                    // times[2] is shown as the seconds. For example, "验证码已发送，59秒重新发送" has length
                    // 14 and is underlined from 7 to 14, but during the countdown nothing is
                    // clickable.
                    String stringDescribe = "验证码已发送，" + times[2] + "秒重新发送";
                    try {
                        SpannableString countdownSpan = TextStyleUtil.getLineSpan(stringDescribe, 7, stringDescribe.length());
                        tvLogin2Coutime.setText(countdownSpan);
                    } catch (Exception e) {
                        tvLogin2Coutime.setText(stringDescribe);
                    }
                }
            });
        }
        myCountDownTimer.start();
    }

    @Override
    public void onComplete(String content) {
        // The content argument is ignored. requestLogin reads the code from the view again, so
        // both submit paths share one check.
        requestLogin();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_login2_back, R.id.btn_login_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login2_back:
                finish();
                break;
            case R.id.btn_login_next:
                requestLogin();
                break;
        }
    }

    private void requestLogin() {
        String verifyCode = verificationcodeview.getResult();
        // Rejects an empty result or one shorter than 6 characters before any network call.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
            showToast("请输入正确的验证码");
            return;
        }

        NetClient.getInstance().login(phoneNumber, verifyCode, this, new ActivityProgressObserver<LoginBean>(this) {
            @Override
            public void onNext(LoginBean loginBean) {
                // Lets the base observer do its own handling before the local steps.
                super.onNext(loginBean);
                // In order: the keyboard closes, the user info is saved, the LoginBean is posted
                // to any subscriber on the default EventBus, and then the screen closes.
                SoftKeyboardUtils.closeKeyboard(LoginActivity2.this);
                UserSP.getInstance().savaUserInfo(loginBean);
                EventBus.getDefault().post(loginBean);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops further ticks from writing to views after the screen is gone. It relies on
        // initView having created the timer.
        myCountDownTimer.cancel();
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void requestCodeSuccess(String number) {
        // Restarts the countdown once a resend succeeds; the number argument is unused.
        startCounter(countdownMillis);
    }

    @Override
    public void requestCodeFailed() {

    }
}
