/*
 * OkHttp interceptor that adds Accept and X-APP-VERSION headers and sets User-Agent to the given
 * string plus the URL-encoded device model.
 */
package app.analytics

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        requestBuilder.addHeader("X-APP-VERSION", "99")
        // Removing first keeps a single User-Agent; addHeader alone would add a second value.
        requestBuilder.removeHeader("User-Agent")
        requestBuilder.addHeader("User-Agent", userAgent + " " + URLEncoder.encode(Build.MODEL, "utf-8"))
        return chain.proceed(requestBuilder.build())
    }
}
