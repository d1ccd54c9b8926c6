// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls. Push is not available: nothing registers or arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Ignores the flag here, whereas JPushInterface.setDebugMode turns the SDK's debug logging on
     * or off.
     */
    public static void setDebugMode(boolean debugEnable) {
    }

    /** Does nothing: no push service is started. */
    public static void init(Context context) {
    }
}
