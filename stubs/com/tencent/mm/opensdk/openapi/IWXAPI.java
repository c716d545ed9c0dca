package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK (billing, not served): the app's link to WeChat.
 * setEventHandler is the stand-in's own: WeChat answers the app by starting its
 * wxapi.WXPayEntryActivity (handleIntent), which this app does not have; here the answer goes to
 * the handler set with it.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    void setEventHandler(IWXAPIEventHandler handler);
}
