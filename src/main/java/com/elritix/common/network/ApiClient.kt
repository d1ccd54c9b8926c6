/*
 * Builds Retrofit service proxies for one base URL on top of an OkHttp client that carries a
 * shared header interceptor. Interceptor, client and Retrofit are created lazily in that chain, so
 * nothing is built until first use, and setToken and currentTimeOffset act on the same interceptor
 * instance that requests pass through.
 */
package com.elritix.common.network

import app.logging.ApiHeaderInterceptor
import kotlin.math.abs
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Dns
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// Host lookups go through ApiClientDnsResolver; the dns argument is not used.
class ApiClient(
    private val url: String,
    dns: Dns = Dns.SYSTEM,
) {


    private val mHeaderInterceptor: ApiHeaderInterceptor by lazy {
        ApiHeaderInterceptor()
    }

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {

            dns(ApiClientDnsResolver)

            addInterceptor(mHeaderInterceptor)

            addInterceptor(HttpLoggingInterceptor(ApiClientHttpLogger)
                .apply {
                    level = HttpLoggingInterceptor.Level.NONE
                })

        }.build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .client(httpClient)
            .build()
    }

    /**
     * The first call builds the client and Retrofit, so a malformed url fails here rather than in
     * the constructor.
     */
    fun <T> createService(clazz: Class<T>): T = retrofit.create(clazz)


    fun setToken(token: String) {
        // An empty token stays empty instead of becoming a bare "Bearer " prefix.
        mHeaderInterceptor.setToken(if (token.isEmpty()) "" else "Bearer $token")
    }

    /**
     * The sign is dropped, so an offset of -1500 is reported as 1500.
     */
    fun currentTimeOffset(): Long = abs(mHeaderInterceptor.timeOffset)
}
