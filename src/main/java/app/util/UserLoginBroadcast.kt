/*
 * Announces a user login by sending an action intent through LocalBroadcastManager, which delivers
 * it only to receivers registered with it in this process.
 */
package app.util

import android.content.Context
import android.content.Intent

private const val ACTION_USER_LOGIN = "elritix.intent.action.USER_LOGIN"

object UserLoginBroadcast {
    @JvmStatic
    fun sendLoginBroadcast(context: Context) {
        val intent = Intent(ACTION_USER_LOGIN)
        intent.setPackage(context.packageName)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
