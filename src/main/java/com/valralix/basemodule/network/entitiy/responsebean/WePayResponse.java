/*
 * WeChat Pay response. The payment parameters arrive as one JSON string in wxPay, which must be
 * parsed a second time into WxPayParkingInfo.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.google.gson.annotations.SerializedName;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;

/**
 * 微信支付参数，wxPay 为 WxPayParkingInfo 的 json 字符串
 */
public class WePayResponse extends BaseResponse {

    private String wxPay;

    public String getWxPay() {
        return wxPay;
    }

    public static class WxPayParkingInfo {
        /**
         * All fields are strings, including timestamp, and are read only through getters.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the JSON key "package" is mapped onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
