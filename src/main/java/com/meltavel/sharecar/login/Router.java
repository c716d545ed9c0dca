/*
 * Gates actions behind the login, identity and deposit flags held by the user manager singleton.
 * requestLogin reports whether a user is logged in and opens the login screen when no one is.
 * startJuestForDriveCar checks login, then identity, then deposit, and opens the screen for the
 * first step that is not met. It calls the callback only once every check passes.
 */
package com.meltavel.sharecar.login;

import com.meltavel.sharecar.identity.IdentityIdCardActivity;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.utils.ToastUtil;
import com.valralix.basemodule.utils.UserManger;

public class Router {

    public static boolean requestLogin(BaseActivity mActivity) {
        if (!UserManger.getInstance().isLogin()) {
            if (mActivity != null) {
                mActivity.startActivity(LoginActivity.class);
            }
            return false;
        }
        return true;
    }

    /**
     * 根据当前的资质认证进度延续操作
     *
     * @param mActivity 启动的activity，
     */
    public static void startJuestForDriveCar(BaseActivity mActivity) {
        startJuestForDriveCar(mActivity, null);
    }

    /**
     * 身份认证
     */
    public static void startJuestForDriveCar(BaseActivity mActivity, IdeCallBack callBack) {
        if (mActivity == null) {
            return;
        }
        // Without a login none of the later flags are read, because the login screen opens
        // instead.
        if (!UserManger.getInstance().isLogin()) { //如果没有登陆
            requestLogin(mActivity);
            return;
        }

        if (!UserManger.getInstance().isRenzheng()) { //身份认证
            //判断正在认证中
            if (UserManger.getInstance().isRenzhengIng()) {
                if (!UserManger.getInstance().isBaozhengjin()) {
                    mActivity.startActivity(PayDepositActivity.class);
                } else {
                    ToastUtil.show("您的身份认证正在审核中，请您耐心等待！");
                }
                return;
            }
            mActivity.startActivity(IdentityIdCardActivity.class);
            return;
        }
        if (!UserManger.getInstance().isBaozhengjin()) {//保证金
            mActivity.startActivity(PayDepositActivity.class);
            return;
        }

        // The one-argument overload passes null here, so when every check passes nothing further
        // happens.
        if (callBack != null) { //认证和保证金都已完成
            callBack.idenSuccess();
        }
    }

    public interface IdeCallBack {
        public void idenSuccess();
    }
}
