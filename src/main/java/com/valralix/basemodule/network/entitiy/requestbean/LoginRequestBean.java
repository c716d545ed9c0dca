/*
 * Write-only holder of the phone number and short code, with setters and no getters.
 */
package com.valralix.basemodule.network.entitiy.requestbean;

/**
 * 登录参数；登录失效时也作为重新登录的通知发到 EventBus
 */
public class LoginRequestBean {
    private String phone;
    private String shortCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }
}
