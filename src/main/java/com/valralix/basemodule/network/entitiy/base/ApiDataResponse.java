/*
 * Generic response envelope with getters only; if the status field is absent, status stays 0,
 * which reads as success.
 */
package com.valralix.basemodule.network.entitiy.base;

/**
 * status 为 0 表示成功，data 为数据
 */
public class ApiDataResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
