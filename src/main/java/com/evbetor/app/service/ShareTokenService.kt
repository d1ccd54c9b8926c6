/*
 * Looks up account details for a token passed in the start intent. When the reply carries a
 * non-blank url, it sends that url as the url extra of a local, in-process broadcast. startService
 * is the entry point, and the token travels under the token extra.
 */
package com.evbetor.app.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.service.ServiceLocator

class ShareTokenService : IntentService("ShareToken") {

    private val api = ServiceLocator.getJsRepository()

    /**
     * IntentService calls this on its worker thread, so waiting on blockingGet() does not block the main
     * thread.
     */
    override fun onHandleIntent(intent: Intent?) {
        val token = intent?.extras?.getString("token", "") ?: ""
        // A missing or null token extra becomes an empty string and ends the work here.
        if (token.isEmpty()) return
        try {
            val info = api.getAccountDetail(token).blockingGet()
            if (info.url.isNotBlank()) {
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(
                        Intent(actionShareTokenRequest)
                            .putExtra("url", info.url)
                    )
            }
        } catch (e: Exception) {
            // Any failure from the request is only logged, so no broadcast is sent.
            e.printStackTrace()
        }
    }

    companion object {
        private const val actionShareTokenRequest = "elritix.intent.action.SHARE_TOKEN_REQUEST"

        @JvmStatic
        fun startService(context: Context, key: String) {
            context.startService(Intent(context, ShareTokenService::class.java).putExtra("token", key))
        }
    }
}
