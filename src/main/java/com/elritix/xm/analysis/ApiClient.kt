/*
 * Supplies one shared OkHttpClient with a UserAgentInterceptor and an HttpLoggingInterceptor that
 * logs bodies only when AnalyticsSdk.isEnabled.
 */
package com.elritix.xm.analysis

import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.analytics.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ApiClient {
    /**
     * Built on first access, so the user agent and logging level are read once and later changes
     * to isEnabled have no effect.
     */
    val client by lazy {
        OkHttpClient.Builder().apply {
            addInterceptor(UserAgentInterceptor(AnalyticsSdk.getUserAgent()))
            addInterceptor(HttpLoggingInterceptor().apply {
                level =
                    if (AnalyticsSdk.isEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
        }.build()
    }

    fun provideClient(): OkHttpClient = client
}
