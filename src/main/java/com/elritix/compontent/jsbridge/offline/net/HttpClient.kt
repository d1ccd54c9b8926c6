package com.elritix.compontent.jsbridge.offline.net

import offline.cache.OfflineConfig
import p.Request
import p.f_2
import p.x

class HttpClient {
    /**
     * Built on first use and shared by all requests made through this instance.
     */
    private val okClient by lazy {
        x.b()
                .b()
    }

    /**
     * The headers are read from OfflineConfig on each call, so changed config values apply to
     * later requests.
     */
    fun enqueueRequest(url: String, callback: f_2) {
        val request = Request.Builder()
                .k(url)
                .a("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
                .a("User-Agent", OfflineConfig.ua)
                .a("X-App-Version", OfflineConfig.appVersion)
                .a("X-App-Fc", OfflineConfig.channel)
                .a("Device-Uuid", OfflineConfig.deviceId)
                .a("Accept-Language", OfflineConfig.lang)
                .a("X-TIMEZONE", OfflineConfig.timezone)
                .a("X-OPERATOR", OfflineConfig.operatorInfo)
                .build()
        okClient.a(request)
                .W(callback)
    }
}
