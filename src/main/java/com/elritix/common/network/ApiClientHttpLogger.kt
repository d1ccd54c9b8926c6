/*
 * Forwards each OkHttp log message to LogChunker.logChunked under the tag "OkHttp".
 */
package com.elritix.common.network

import app.logging.LogChunker
import okhttp3.logging.HttpLoggingInterceptor

object ApiClientHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogChunker.logChunked("OkHttp", message)
    }
}
