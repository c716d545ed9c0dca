package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat open SDK (billing, not served). No WeChat and no payment here: a sent
 * PayReq is answered, on the main looper, unpaid: -1 (failed) for a request with missing fields,
 * otherwise -2 (cancelled). Only a test's own call, setNextResult(0), makes the next answer paid;
 * it is used once.
 */
public class WXAPIFactory {
    private static Integer nextResult;

    public static synchronized void setNextResult(int errCode) {
        nextResult = errCode;
    }

    private static synchronized int takeResult(PayReq req) {
        int code = !req.checkArgs() ? BaseResp.ErrCode.ERR_COMM
                : nextResult != null ? nextResult : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextResult = null;
        return code;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            @Override
            public void setEventHandler(IWXAPIEventHandler eventHandler) {
                handler = eventHandler;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // The SDK also sends other kinds of request, such as login or sharing; this stub
                // refuses everything but payment.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                final PayResp resp = new PayResp();
                resp.errCode = takeResult((PayReq) req);
                resp.prepayId = ((PayReq) req).prepayId;
                resp.transaction = req.transaction;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.onResp(resp);
                        }
                    }
                });
                return true;
            }
        };
    }
}
