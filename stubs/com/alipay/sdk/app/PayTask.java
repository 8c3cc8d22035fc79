// Small stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which is not served.
// Billing stand-in: payV2 never charges anything and answers "6001" (cancelled by the user),
// unless a test set the next answer with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String nextResult;

    /** Test hook: the resultStatus of the next payV2 call only (e.g. "9000" for paid). */
    public static void setNextResult(String status) {
        nextResult = status;
    }

    public PayTask(Activity activity) {
    }

    /** Answers like the SDK: keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // No payment opens here; the real payV2 runs Alipay's payment flow and reports its
        // outcome.
        String status = nextResult != null ? nextResult : "6001";
        nextResult = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
