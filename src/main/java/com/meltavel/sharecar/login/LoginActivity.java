/*
 * Login screen that takes a phone number, shows the agreement notices as tappable links and asks
 * LoginPresenter to send a verification code. LoginActivity_ViewBinding fills in the view fields
 * and routes taps to onViewClicked. initView must create the presenter before requestYZM can use
 * it. When the presenter calls back requestCodeSuccess, the number goes to LoginActivity2 in a
 * Bundle and this screen closes.
 */
package com.meltavel.sharecar.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.constant.H5Utils;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.TextStyleUtil;

/**
 * @name: LoginActivity
 */
public class LoginActivity extends BaseActivity implements LoginContact.View {
    /**
     * Bound by id in LoginActivity_ViewBinding, which assigns these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.et_login_phonenumber)
    EditText etLoginPhonenumber;
    @BindView(R.id.btn_login_next)
    Button btnLoginNext;
    /**
     * Built in initView from this activity, which also implements LoginContact.View and so
     * receives requestCodeSuccess and requestCodeFailed.
     */
    private LoginPresenter loginPresenter;
    @BindView(R.id.tv_login_attention)
    TextView tvLoginAttention;
    @BindView(R.id.cb_login)
    CheckBox cb_login;
    @BindView(R.id.cb_login_text)
    TextView cb_login_text;

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_login;
    }

    @Override
    public void initView() {
        setStatusBarAlph();
        hideToolBar();
        loginPresenter = new LoginPresenter(this, this);
        // initYinsi ends by calling initYinsi2, so this one call sets up both agreement texts.
        initYinsi();
    }

    /**
     * The nested calls apply underline and then click to the first title, then underline and click
     * to the second, each outer call working on the span the inner one returned. In the sentence,
     * 38 characters come before the first 《, and its length is 60. So the ranges are 38 to 53
     * (length-7) and 54 (length-6) to 60, and index 53 holds the 和 between the titles.
     */
    private void initYinsi() {
        try {

            //《用户服务协议》和《隐私说明》两段文字加下划线并可点击打开对应网页
            SpannableString agreementSpan = TextStyleUtil.getCLickSpan(TextStyleUtil.getLineSpan(TextStyleUtil.getCLickSpan(TextStyleUtil.getLineSpan("您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》", 38, "您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 7), R.color.white
                    , 38, "您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 7, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A transparent highlight keeps LinkMovementMethod from tinting the background
                    // of the tapped link.
                    tvLoginAttention.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    // Both links open the same page constant. Only the title and the appended id
                    // differ: 861 here, 877 for the privacy link.
                    String url = H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_注册_注册协议_注意事项, "注册协议");
                    url = url + "&id=861";
                    showWebActivity(url);
                }
            }), "您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 6,
                    "您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》".length()), R.color.white, "您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 6,
                    "您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》".length(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvLoginAttention.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            String url = H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_注册_注册协议_注意事项, "隐私说明");
                            url = url + "&id=877";
                            showWebActivity(url);
                        }
                    });
            // ClickableSpans in a TextView receive taps only when LinkMovementMethod is set.
            tvLoginAttention.setMovementMethod(LinkMovementMethod.getInstance());

            tvLoginAttention.setText(agreementSpan);

        } catch (Exception e) {
            // If any span step throws, for example on an offset outside the text, the plain
            // sentence is shown without links.
            tvLoginAttention.setText("您所填写的手机号将作为您使用ACMEX出行的登录账号，完成登录即代表您已同意《ACMEX出行用户服务协议》和《隐私说明》");
        }
        initYinsi2();
    }

    /**
     * Builds the checkbox label the same way. 我已阅读并同意 is 7 characters and the text is 29 long, so
     * the ranges are 7 to 22 and 23 to 29.
     */
    private void initYinsi2() {
        try {
            //《用户服务协议》和《隐私说明》两段文字加下划线并可点击打开对应网页
            SpannableString agreementSpan = TextStyleUtil.getCLickSpan(TextStyleUtil.getLineSpan(TextStyleUtil.getCLickSpan(TextStyleUtil.getLineSpan("我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》", 7, "我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 7), R.color.white
                    , 7, "我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 7, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_login_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    String url = H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_注册_注册协议_注意事项, "注册协议");
                    url = url + "&id=861";
                    showWebActivity(url);
                }
            }), "我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 6,
                    "我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》".length()), R.color.white, "我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》".length() - 6,
                    "我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》".length(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cb_login_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            String url = H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_注册_注册协议_注意事项, "隐私说明");
                            url = url + "&id=877";
                            showWebActivity(url);
                        }
                    });
            cb_login_text.setMovementMethod(LinkMovementMethod.getInstance());

            cb_login_text.setText(agreementSpan);

        } catch (Exception e) {
            cb_login_text.setText("我已阅读并同意《ACMEX出行用户服务协议》和《隐私说明》");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_login_next,R.id.tv_login_skip_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_next:
                requestYZM();

                break;
            case R.id.tv_login_skip_login:
                // Skipping does nothing beyond this toast.
                showToast("  跳过注册 ");
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty after trim, not
     * starting with 1, then the checkbox unchecked. For example, " 2345 " trims to "2345" and
     * stops at the second check. A code is requested with "login" only when all three pass.
     */
    private void requestYZM() {
        String phoneNumber = etLoginPhonenumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
            return;
        }
        if (!phoneNumber.startsWith("1")) {
            showToast("请输入正确的手机号码");
            return;
        }
        if(!cb_login.isChecked()){
            showToast("请阅读《ACMEX出行用户服务协议》");
            return;
        }
        loginPresenter.requestCode(phoneNumber, "login");

    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void requestCodeSuccess(String phoneNumber) {
        Bundle bundle = new Bundle();
        // LoginActivity2 reads the number back under this same key in its initView.
        bundle.putString(LoginActivity2.LoginActivity2_CODE_PHONE_NUMBER, phoneNumber);
        startActivity(LoginActivity2.class, bundle);
        // Finishing means Back on the code screen does not return here.
        finish();
    }

    @Override
    public void requestCodeFailed() {

    }
}
