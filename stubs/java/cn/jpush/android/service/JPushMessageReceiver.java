// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls. Push is not available: nothing registers or arrives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/** Receives push events; here no event is ever delivered, so the callbacks are never called. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Ignores every intent here, whereas the SDK's receiver handles each push broadcast by calling
     * the matching callback below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
