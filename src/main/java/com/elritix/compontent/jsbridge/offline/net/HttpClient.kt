package com.elritix.compontent.jsbridge.offline.net

import offline.cache.OfflineConfig
import okhttp3.Request
import okhttp3.Callback
import okhttp3.OkHttpClient

class HttpClient {
    /**
     * Built on first use and shared by all requests made through this instance.
     */
    private val okClient by lazy {
        OkHttpClient.Builder()
                .build()
    }

    /**
     * The headers are read from OfflineConfig on each call, so changed config values apply to
     * later requests.
     */
    fun enqueueRequest(url: String, callback: Callback) {
        val request = Request.Builder()
                .url(url)
                .addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
                .addHeader("User-Agent", OfflineConfig.ua)
                .addHeader("X-App-Version", OfflineConfig.appVersion)
                .addHeader("X-App-Fc", OfflineConfig.channel)
                .addHeader("Device-Uuid", OfflineConfig.deviceId)
                .addHeader("Accept-Language", OfflineConfig.lang)
                .addHeader("X-TIMEZONE", OfflineConfig.timezone)
                .addHeader("X-OPERATOR", OfflineConfig.operatorInfo)
                .build()
        okClient.newCall(request)
                .enqueue(callback)
    }
}
