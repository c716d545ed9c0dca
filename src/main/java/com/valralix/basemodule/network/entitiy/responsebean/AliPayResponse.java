/*
 * Response body holding one payment string, read and written through getAliPay and setAliPay
 * rather than through accessors named after the field.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

/**
 * 支付宝支付参数
 */
public class AliPayResponse extends BaseResponse{

    private String payStr;

    public String getAliPay() {
        return payStr;
    }

    public void setAliPay(String payStr) {
        this.payStr = payStr;
    }


}
