/*
 * OkHttp interceptor that stamps each request with a lang query parameter, fixed headers read from
 * AppInfo and the current token. It then times the call and uses the response Date header to
 * estimate the local clock's offset from server time. AppInfo must be initialised before the first
 * request, because its lateinit fields are read here.
 */
package app.logging

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 接口请求 Header
 */
class ApiHeaderInterceptor : Interceptor {
    /**
     * Sent as Authorization and empty until setToken is called, so earlier requests carry an empty
     * value.
     */
    private var token = ""

    /**
     * Offset in whole seconds, local time minus server time corrected by half the round trip. For
     * example, now 10000 ms, server 8000 ms and rtt 400 ms give (10000 - 8200) / 1000 = 1.
     */
    private var _timeOffset: Long = 0
    val timeOffset: Long get() = _timeOffset

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val urlBuilder = request.url.newBuilder()
        // setQueryParameter replaces any existing lang value rather than adding a second one.
        urlBuilder.setQueryParameter("lang", AppInfo.lang)
        val url = urlBuilder.build()

        val builder = request.newBuilder()
        builder.header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        builder.header("User-Agent", AppInfo.userAgent)
        builder.header("X-App-Version", AppInfo.appVersion)
        builder.header("X-App-Fc", AppInfo.channel)
        builder.header("Authorization", token)
        builder.header("Device-Uuid", AppInfo.deviceId)
        builder.header("Accept-Language", AppInfo.lang)
        builder.header("X-TIMEZONE", AppInfo.timezone)
        builder.header("X-OPERATOR", AppInfo.operatorInfo)
        builder.url(url)

        val newRequest = builder.build()

        val t1 = System.nanoTime()
        // The measured round trip covers the downstream interceptors and the whole network wait.
        val response = chain.proceed(newRequest)
        val t2 = System.nanoTime()

        val rtt = TimeUnit.NANOSECONDS.toMillis(t2 - t1)
        val dateHeader: String? = response.header("Date")
        if (dateHeader != null) {
            // A missing or unparseable Date header leaves the previous offset unchanged.
            try {
                val serverTime: Date = SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z",
                    Locale.US
                ).parse(dateHeader)!!
                val now = System.currentTimeMillis()
                _timeOffset = (now - (serverTime.time + rtt / 2)) / 1000
            } catch (e: Exception) {
                //忽略
            }
        }

        return response
    }

    fun setToken(token: String) {
        this.token = token
    }
}
