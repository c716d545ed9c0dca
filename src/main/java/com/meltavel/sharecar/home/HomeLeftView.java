package com.meltavel.sharecar.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.constant.H5Utils;
import com.meltavel.sharecar.login.Router;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.observer.ErrorObserver;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.UserManger;

/**
 * 首页侧边栏：用户手机号或登录提示、未读消息数，以及各个 H5 页面入口（需先登录）
 */
public class HomeLeftView extends FrameLayout implements View.OnClickListener {

    /**
     * Must be set before requestNotReadMsg or any tap; both pass it on to Router, NetClient or
     * showWebActivity.
     */
    private BaseActivity baseActivity;
    private TextView tvUserPhone;
    private TextView tvMessageCount;

    /**
     * Only the two-argument constructor exists, so this view can only be built from XML or with
     * explicit attrs.
     */
    public HomeLeftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_home_left_view, this);
        tvUserPhone = findViewById(R.id.tv_left_user_phone);
        tvMessageCount = findViewById(R.id.tv_left_message_count);
        // Every id must exist in layout_home_left_view. A missing one makes findViewById return
        // null, and the loop throws NullPointerException.
        int[] ids = {R.id.tv_left_user_phone, R.id.tv_left_wallet, R.id.tv_left_travel, R.id.tv_left_weizhang,
                R.id.ll_left_message, R.id.tv_left_setting, R.id.tv_left_fee, R.id.tv_left_kefu};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Called each time the home screen resumes: refreshes the user line, then asks for the unread
     * count (NetClient sends nothing when logged out, so the badge stays hidden).
     */
    public void requestNotReadMsg() {
        // Hidden first, so a count from an earlier resume does not linger while the request runs
        // or if it fails.
        tvMessageCount.setVisibility(GONE);
        // getData() is only read while logged in.
        tvUserPhone.setText(UserManger.getInstance().isLogin() ? UserManger.getInstance().getData().getPhone() : "登录/注册");
        NetClient.getInstance().getNoReadMessageCount(baseActivity, new ErrorObserver<BaseResponse>(baseActivity) {
            @Override
            public void onNext(BaseResponse response) {
                // The unread count arrives as a string in the response's id field.
                String count = response.getId();
                // "0" or no count keeps the badge hidden.
                if (!TextUtils.isEmpty(count) && !TextUtils.equals("0", count)) {
                    tvMessageCount.setText(count);
                    tvMessageCount.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every entry asks for login first; logged out, Router opens the login screen instead.
        if (!Router.requestLogin(baseActivity)) {
            return;
        }
        // Each case pairs a page constant with its title, and the title is appended to the URL as
        // the title parameter.
        switch (v.getId()) {
            case R.id.tv_left_user_phone:
                showWebPage(AppConstants.H5WebPage.H5_侧边栏_个人信息, "个人信息");
                break;
            case R.id.tv_left_wallet:
                showWebPage(AppConstants.H5WebPage.H5_MY_WALLET, "我的钱包");
                break;
            case R.id.tv_left_travel:
                showWebPage(AppConstants.H5WebPage.H5_MY_TRAVEL, "我的行程");
                break;
            case R.id.tv_left_weizhang:
                showWebPage(AppConstants.H5WebPage.H5_MY_JIAOTONG_WEIFA, "交通违章");
                break;
            case R.id.ll_left_message:
                showWebPage(AppConstants.H5WebPage.H5_MY_MY_LEFT_MESSAGE, "我的消息");
                break;
            case R.id.tv_left_setting:
                showWebPage(AppConstants.H5WebPage.H5_MY_MY_LEFT_SETTING, "设置");
                break;
            case R.id.tv_left_fee:
                showWebPage(AppConstants.H5WebPage.H5_侧边栏_费用说明, "费用说明");
                break;
            case R.id.tv_left_kefu:
                showWebPage(AppConstants.H5WebPage.H5_MY_MY_LEFT_HELP, "客服中心");
                break;
        }
    }

    private void showWebPage(String url, String title) {
        baseActivity.showWebActivity(H5Utils.getUrlWithToken(url, title));
    }
}
