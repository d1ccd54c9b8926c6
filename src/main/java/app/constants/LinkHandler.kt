/*
 * Routes WebView URLs to app screens or other apps, and loads pages with app identity headers.
 * shouldOverrideUrl tests its branches in order: mjapp links, book pages, the navigator host and
 * its subdomains, then any other URL starting with http, which openExternal hands to another app.
 */
package app.constants

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import app.config.AppEnvironment
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.common.ActWebActivity

object LinkHandler {

    @JvmStatic
    fun loadWithHeaders(webView: WebView, url: String) {
        // Channel and version are read from AppEnvironment on each call, and the headers go with
        // this one load only.
        val headers = mapOf(
            "User-Agent" to "MjxsApp/Android",
            "X-App-Channel" to AppEnvironment.channel,
            "X-App-Version" to AppEnvironment.versionName
        )
        webView.loadUrl(url, headers)
    }

    @JvmStatic
    fun openExternal(context: Context, uri: String?) {
        // Any exception while parsing or starting is only printed, so callers never see a failure.
        // An example is ActivityNotFoundException when no app handles the URI.
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.parse(uri)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun shouldOverrideUrl(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        val context = view.context
        if ("mjapp" == uri.scheme) {
            if (NavigatorConstants.navigatorName == uri.host) {
                val intent = Intent("appvendor.intent.action.NAVIGATION").apply {
                    data = uri
                    addCategory(Intent.CATEGORY_DEFAULT)
                }
                // The intent is started only when some activity resolves it, so an unhandled link
                // is dropped instead of throwing.
                if (context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                    context.startActivity(intent)
                }
            } else {
                openExternal(context, url)
            }
        } else if (Regex(".*/book/[0-9]{5,6}\\.html").matches(url)) {
            // Book pages are opened in the book detail screen
            val intent = Intent("appvendor.intent.action.NAVIGATION").apply {
                // The whole URL must match the regex, so one ending in /book/12345.html qualifies
                // but one with a query after .html does not.
                setClass(view.context, BookDetailActivity::class.java)
                data = uri
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            if (context.packageManager
                            .queryIntentActivities(intent,
                                                   PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                context.startActivity(intent)
            }
        } else if (uri.host?.let { it.equals(NavigatorConstants.navigatorHost, true) || it.endsWith("." + NavigatorConstants.navigatorHost, true) } == true) {
            // The host matches, ignoring case, when it equals the navigator host or ends with a
            // dot plus it, so a subdomain passes but a host that merely ends in the same letters
            // does not.
            ActWebActivity.start(context, url)
        } else if (url.startsWith("http")) {
            openExternal(context, url)
        }
        // The result is true in every case, even when no branch matched and nothing was started.
        return true
    }
}
