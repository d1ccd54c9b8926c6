// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls. Push is not available: nothing registers or arrives.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push SDK's service; here it binds to nothing. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
