// Stand-in for the Pangle (TTAd) SDK (not served by any registry here): only the members this app calls. No ads: init always fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Reports failure at once; the SDK is never initialised. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.fail(-1, "ad SDK not available in this build");
        }
    }

    /**
     * Always false here; the Pangle SDK returns true after a successful init.
     */
    public static boolean isInitSuccess() {
        return false;
    }
}
