// Stand-in for the Alipay SDK, which isn't served: there is no payment service, so a payment
// answers "6001" (not paid, user cancelled), unless a test set another status with setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String NOT_PAID = "6001";
    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus later payments answer ("9000" = paid); null restores "6001". */
    public static synchronized void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Answers at once with resultStatus, memo and result. A paid answer carries the order string
     * it paid as its result; an unpaid one an empty result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = testResultStatus != null ? testResultStatus : NOT_PAID;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : NOT_PAID.equals(status) ? "用户中途取消" : "支付未完成");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
