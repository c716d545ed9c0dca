/*
 * Response bean for an image upload. It adds to BaseResponse the returned imgUrl and a
 * base64String whose setter turns raw base64 into a URL-encoded PNG data URI.
 */
package com.valralix.basemodule.network.entitiy.requestbean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UploadResponse extends BaseResponse {
    private static final String TAG = "UploadResponse";
    private String base64String;
    private String imgUrl;

    public String getBase64String() {
        return base64String;
    }

    /**
     * For input "ab+c" the value becomes "data:image/png;base64,ab+c" and is stored as
     * "data%3Aimage%2Fpng%3Bbase64%2Cab%2Bc". If the charset lookup failed, the field would keep
     * its previous value.
     */
    public void setBase64String(String base64String) {
        base64String = "data:image/png;base64," + base64String;
        try {
            this.base64String = URLEncoder.encode(base64String, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
