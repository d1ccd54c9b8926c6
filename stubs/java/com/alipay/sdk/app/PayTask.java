// Stand-in for the Alipay SDK (not served by any registry here): only the members this app calls. It never pays.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Never pays: returns the user-cancelled result, resultStatus 6001, in the SDK's
     * "resultStatus={..};memo={..};result={..}" form.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={Alipay is not available in this build};result={}";
    }
}
