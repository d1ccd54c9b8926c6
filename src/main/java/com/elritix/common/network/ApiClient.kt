package com.elritix.common.network

import app.logging.ApiHeaderInterceptor
import kotlin.math.abs
import okhttp3.logging.HttpLoggingInterceptor
import p.o_2
import p.x
import t.q_2

// Host lookups go through ApiClientDnsResolver; the dns argument is not used.
class ApiClient(
    private val url: String,
    dns: o_2 = o_2.d,
) {


    /**
     * A single lazy instance, so setToken and currentTimeOffset act on the same object that is
     * passed to the client below.
     */
    private val mHeaderInterceptor: ApiHeaderInterceptor by lazy {
        ApiHeaderInterceptor()
    }

    /**
     * Built once on first use; the url is not read until the first createService call, since that
     * is what first touches retrofit.
     */
    private val httpClient: x by lazy {
        x.b().apply {

            f(ApiClientDnsResolver)

            a(mHeaderInterceptor)

            a(HttpLoggingInterceptor(ApiClientHttpLogger)
                .apply {
                    e(HttpLoggingInterceptor.Level.NONE)
                })

        }.b()
    }

    private val retrofit: q_2 by lazy {
        q_2.b()
            .c(url)
            .b(t.w.a.a.f())
            .a(t.v.a.g_2.d(k.a.k0.a.c()))
            .g(httpClient)
            .e()
    }

    fun <T> createService(clazz: Class<T>): T = retrofit.b(clazz)


    fun setToken(token: String) {
        // Stores the token with a "Bearer " prefix: "abc" becomes "Bearer abc", so pass the bare
        // token.
        mHeaderInterceptor.token = "Bearer $token"
    }

    /**
     * The sign is dropped: offsets of -1500 and 1500 both return 1500.
     */
    fun currentTimeOffset(): Long = abs(mHeaderInterceptor.timeOffset)
}
