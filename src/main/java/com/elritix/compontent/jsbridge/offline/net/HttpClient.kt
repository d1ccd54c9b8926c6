/*
 * Sends asynchronous GET requests for the offline package component, tagging each one with client
 * details read from OfflineConfig.
 */
package com.elritix.compontent.jsbridge.offline.net

import offline.cache.OfflineConfig
import okhttp3.Request
import okhttp3.Callback
import okhttp3.OkHttpClient

class HttpClient {
    /**
     * Built lazily and reused, so every request shares one client and its connection pool.
     */
    private val okClient by lazy {
        OkHttpClient.Builder()
                .build()
    }

    fun enqueueRequest(url: String, callback: Callback) {
        val request = Request.Builder()
                .url(url)
                .addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
                .addHeader("User-Agent", OfflineConfig.UA)
                .addHeader("X-App-Version", OfflineConfig.APP_VERSION)
                .addHeader("X-App-Fc", OfflineConfig.channel)
                .addHeader("Device-Uuid", OfflineConfig.DEVICE_ID)
                .addHeader("Accept-Language", OfflineConfig.LANG)
                .addHeader("X-TIMEZONE", OfflineConfig.TIMEZONE)
                .addHeader("X-OPERATOR", OfflineConfig.OPERATOR_INFO)
                .build()
        // Returns at once. OkHttp runs the callback on one of its worker threads, not on the
        // caller's thread.
        okClient.newCall(request)
                .enqueue(callback)
    }
}
