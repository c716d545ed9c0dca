package com.meltavel.sharecar.constant;

import com.valralix.basemodule.utils.UserManger;

/**
 * H5 页面地址拼接
 */
public class H5Utils {

    /**
     * The page URLs in AppConstants.H5WebPage end with "?", so the token and the title follow it
     * directly; callers append further parameters with "&".
     */
    public static String getUrlWithToken(String url, String title) {
        // The token is read from UserManger on every call, so each URL carries the token current
        // at that moment.
        return url + "token=" + UserManger.getInstance().getUserToken() + "&title=" + title;
    }
}
