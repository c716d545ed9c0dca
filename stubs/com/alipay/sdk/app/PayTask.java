package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing, not served). No payment can be made here, so
 * payV2 answers unpaid: resultStatus "4000" (failed) for an empty order, otherwise "6001"
 * (cancelled). Only a test's own call, setNextResult("9000"), makes the next payV2 answer paid;
 * it is used once.
 */
public class PayTask {
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResult(String resultStatus) {
        nextResult = resultStatus;
    }

    /**
     * Unlike Alipay's SDK, no payment screen opens; the result is fixed here.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = orderInfo == null || orderInfo.isEmpty() ? "4000" : nextResult != null ? nextResult : "6001";
            nextResult = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "订单支付失败");
        return result;
    }
}
