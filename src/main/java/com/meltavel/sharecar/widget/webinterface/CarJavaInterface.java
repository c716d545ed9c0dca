package com.meltavel.sharecar.widget.webinterface;

import android.webkit.JavascriptInterface;

import com.meltavel.sharecar.utils.NavgationUtil;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.web.WebPageFragment;
import com.valralix.basemodule.web.X5WebView;

import java.lang.annotation.Annotation;

/**
 * H5 页面调用的原生方法：导航到某地、退出登录、关闭页面
 * Pages call these on the WebView's bridge thread, so each action is posted to the UI thread.
 */
public class CarJavaInterface implements JavascriptInterface {

    private BaseActivity mActivity;

    public CarJavaInterface(BaseActivity mActivity, X5WebView mWebView, WebPageFragment fragment) {
        this.mActivity = mActivity;
    }

    /**
     * 调起地图APP导航到指定地点
     */
    @JavascriptInterface
    public void navToAddress(final double latitude, final double longitude, final String name,
                             final String city, final String address) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NavgationUtil.navToAddressByMapApp(mActivity, latitude, longitude, name, city, address);
            }
        });
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logOut() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserManger.getInstance().logOut();
            }
        });
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closePage() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return JavascriptInterface.class;
    }
}
