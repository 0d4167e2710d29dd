// Stand-in for Alipay's PayTask (com.alipay.sdk.app): there is no Alipay here, so payV2 answers that the
// payment failed (resultStatus "4000"). Only a test's own setNextResultStatus changes the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the status the next payV2 answers, e.g. "9000" (paid) or "6001" (cancelled). */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus != null ? nextResultStatus : "4000");
        result.put("result", "");
        result.put("memo", nextResultStatus != null ? "" : "Alipay is not available");
        nextResultStatus = null;
        return result;
    }
}
