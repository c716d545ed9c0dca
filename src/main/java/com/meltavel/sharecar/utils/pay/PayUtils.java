/*
 * Starts Alipay or WeChat payments and maps each outcome onto one of PayInterface's three
 * callbacks. Alipay runs payV2 on a new thread and posts the mapped result to the main thread.
 * WeChat registers the app id from the server response, sets an event handler and sends a pay
 * request built from the signed fields. It reports failure at once if the info is missing or the
 * request cannot be sent.
 */
package com.meltavel.sharecar.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valralix.basemodule.network.entitiy.responsebean.WePayResponse;

import java.util.Map;

/**
 * 支付宝、微信支付，结果在主线程回调 PayInterface
 */
public class PayUtils {

    /**
     * 支付宝支付：payV2 会阻塞，放在子线程调用
     */
    public static void alipay(final Activity activity, final String orderInfo, final PayInterface payInterface) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its loading UI while paying.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Only the status is read; the rest of the result map is not used.
                final String resultStatus = result.get("resultStatus");
                // Callers receive the result on the main thread, so they can update views
                // directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // "9000" maps to success, "6001" to cancel, and any other or missing
                        // status to failure.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payInterface.paySuccess();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            payInterface.payCancel();
                        } else {
                            payInterface.payFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付：参数由服务器签名，结果 0 成功，-2 取消，其他失败
     */
    public static void weiPay(Activity activity, WePayResponse.WxPayParkingInfo info, final PayInterface payInterface) {
        if (info == null) {
            payInterface.payFailed();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, info.getAppid());
        api.registerApp(info.getAppid());
        api.setEventHandler(new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    payInterface.paySuccess();
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    payInterface.payCancel();
                } else {
                    payInterface.payFailed();
                }
            }
        });
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPackageX();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // sendReq returns false when the request could not be handed to WeChat, and that is
        // reported as a failure.
        if (!api.sendReq(req)) {
            payInterface.payFailed();
        }
    }

    public interface PayInterface {
        void paySuccess();

        void payFailed();

        void payCancel();
    }
}
