// Stand-in for Umeng push (not served by any registry here): only the members this app calls. Push is not available: there is no registration.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Empty in this stub; the library's call reports the app start.
     */
    public void onAppStart() {
    }

    /** Always empty: the device is never registered. */
    public String getRegistrationId() {
        return "";
    }
}
