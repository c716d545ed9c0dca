/*
 * Wraps one URL in a fragment. newInstance stores the URL in the arguments Bundle. initView then
 * finds the web view in the inflated layout, attaches the application's JavaScript bridge and
 * loads that URL. getWebView hands the same view to the hosting activity, which uses it for back
 * navigation.
 */
package com.valralix.basemodule.web;

import android.os.Bundle;

import com.valralix.basemodule.R;
import com.valralix.basemodule.base.BaseApplication;
import com.valralix.basemodule.base.BaseFragment;

/**
 * Loads one H5 page in an X5WebView, with the app's bridge from
 * BaseApplication.getJavaScriptInterface attached under the name JS_INTERFACE_NAME.
 */
public class WebPageFragment extends BaseFragment {

    public static final String JS_INTERFACE_NAME = "android";
    private static final String URL = "url";
    private X5WebView mWebView;

    public static WebPageFragment newInstance(String url) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_base_fragment_web_page;
    }

    @Override
    public void initView() {
        mWebView = mContextView.findViewById(R.id.x5_web_page);
        // The bridge is added before loadUrl, so it is already in place for the page that this
        // call loads.
        mWebView.addJavascriptInterface(BaseApplication.getInstance().getJavaScriptInterface(mActivity, mWebView, this),
                JS_INTERFACE_NAME);
        mWebView.loadUrl(getArguments().getString(URL));
    }

    @Override
    public void initData() {
    }

    /**
     * Returns null until initView has run, so a caller must check it before use.
     */
    public X5WebView getWebView() {
        return mWebView;
    }
}
