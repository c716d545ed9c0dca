/*
 * Latest-version response: a version string and the apk download address beside the common fields,
 * read through getters only.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

/**
 * 最新版本
 */
public class UpdateResponse extends BaseResponse {

    private String versionCode;
    private String downloadUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
