/*
 * Application subclass that, on init, logs the running application class and sets up the
 * shared-preferences helper with this app's instance. It also gives web pages a CarJavaInterface
 * built from the hosting activity, web view and fragment.
 */
package com.meltavel.sharecar;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.meltavel.sharecar.widget.webinterface.CarJavaInterface;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.base.BaseApplication;
import com.valralix.basemodule.utils.sputils.Utils2SharedPreferences;
import com.valralix.basemodule.web.WebPageFragment;
import com.valralix.basemodule.web.X5WebView;

public class MyApp extends BaseApplication {

    private String TAG = "BaseApplication";

    @Override
    protected void init() {
        Log.e(TAG, "init: --- "+application.getClass().getName() );
        Utils2SharedPreferences.init(MyApp.getInstance()); //初始化
    }

    @Override
    public JavascriptInterface getJavaScriptInterface(BaseActivity mActivity, X5WebView mWebView, WebPageFragment fragment) {
        // Each call creates a new interface and nothing is cached, so every page is bound to its
        // own activity, view and fragment.
        return new CarJavaInterface(mActivity,mWebView,fragment);
    }
}
