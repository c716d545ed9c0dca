/*
 * Marks the bridge object handed to a WebView for its H5 pages; it keeps none of its constructor
 * arguments and adds no callable methods.
 */
package com.meltavel.sharecar.widget.webinterface;

import android.webkit.JavascriptInterface;

import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.web.WebPageFragment;
import com.valralix.basemodule.web.X5WebView;

import java.lang.annotation.Annotation;

/**
 * H5 页面的 JS 桥（MyApp.getJavaScriptInterface 创建，以 JS_INTERFACE_NAME 挂到 WebView 上）
 */
public class CarJavaInterface implements JavascriptInterface {

    public CarJavaInterface(BaseActivity mActivity, X5WebView mWebView, WebPageFragment fragment) {
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Annotation requires this method; it reports the annotation type being implemented.
        return JavascriptInterface.class;
    }
}
