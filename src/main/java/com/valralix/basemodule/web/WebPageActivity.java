package com.valralix.basemodule.web;

import android.net.Uri;
import android.text.TextUtils;

import com.valralix.basemodule.base.BaseFragmentActivity;

/**
 * The page that showWebActivity opens: a WebPageFragment with the title bar above it. Back goes
 * back in the page history first.
 */
public class WebPageActivity extends BaseFragmentActivity {

    /**
     * Intent extra holding the page URL; it is required, since both initView and the fragment read
     * it.
     */
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    private WebPageFragment webPageFragment;

    @Override
    public void initView() {
        String url = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(WEB_TITLE);
        // "0" means no title was given; the one that H5Utils puts into the URL is shown then.
        if (TextUtils.isEmpty(title) || "0".equals(title)) {
            // With no title parameter in the URL the title stays null.
            title = Uri.parse(url).getQueryParameter("title");
        }
        setTitle(title);
        webPageFragment = WebPageFragment.newInstance(url);
        addReplaceFragment(webPageFragment);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // The fragment's view may not be built yet, so the web view can be null; back then closes
        // the page as usual.
        X5WebView webView = webPageFragment.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
