/*
 * Common fields that every response subclass reads through getters only. With Gson's default
 * naming the field names are the JSON keys, so renaming error_code changes which key is read; it
 * is text compared with "1", not a number.
 */
package com.valralix.basemodule.network.entitiy.base;

/**
 * 接口返回的公共字段：error_code 为 "1" 表示成功，否则 message 为提示信息
 */
public class BaseResponse {
    private String error_code;
    private String message;
    private int flag;
    private String id;
    private int status;
    private String returnUrl;

    public String getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
