package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK (billing, not served): WeChat's answer; errCode 0 ok, -1
 * failed, -2 cancelled by the user.
 */
public abstract class BaseResp {
    public int errCode;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
