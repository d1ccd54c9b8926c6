/*
 * Receives JPush SDK callbacks for registration, custom messages, notifications, command results
 * and connection changes, and logs each one through Logger. Only a notification tap does more: it
 * opens the notification's deeplink in a new task through NavigationRouter. The registration id
 * and the nullable messages are force-unwrapped before they are logged.
 */
package com.evbetor.app.jiguang

import android.content.Context
import app.base.navigation.NavigationRouter
import app.log.Logger
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class JPushEventReceiver : JPushMessageReceiver() {

    override fun onRegister(context: Context?, registrationId: String?) {
        Logger.d("[onRegister] " + registrationId!!)
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Logger.d("[onMessage] $customMessage")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        // The deeplink is logged before the app navigates to it, and the whole message is logged
        // after.
        Logger.d("[onNotifyMessageOpened] " + message.deeplink)
        NavigationRouter().openUrlInNewTask(context, message.deeplink.toString())
        Logger.d("[onNotifyMessageOpened] $message")
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Logger.d("[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        Logger.d("[onNotifyMessageDismiss] " + message!!)
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        Logger.d("[onCommandResult] " + message!!)
    }

    /**
     * The connection state is only logged here; nothing in this class acts on it.
     */
    override fun onConnected(context: Context?, isConnected: Boolean) {
        Logger.d("[onConnected] $isConnected")
    }
}
