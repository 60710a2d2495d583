// Stand-in for the Alipay SDK's pay task. There is no Alipay here: every payment ends as if the
// user left the pay page, result status "6001" (cancelled), and nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; the map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once, while the real payV2 blocks until the pay page closes.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
