/*
 * Loads a link in this activity's own WebView, but only when the link's host is the configured H5
 * host or a subdomain of it. Otherwise the view stays unconfigured and nothing loads. The WebView
 * is paused and resumed together with the activity.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.config.ServerHosts
import app.constants.LinkHandler
import app.util.WebViewUtils
import com.sellano.maojiu.app.R

class WebActivity : AppCompatActivity() {
    /**
     * This key is used for both the extra and the data URI query. start() writes the same literal,
     * so the two must change together.
     */
    val PARAMS_LINK = "url"

    lateinit var mWebView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar?)

        val url = intent.getStringExtra(PARAMS_LINK) ?: intent.data?.getQueryParameter(PARAMS_LINK) ?: ""

        mWebView = findViewById(R.id.web_view)

        // Only pages on the H5 host are loaded
        val host = Uri.parse(url).host.orEmpty()
        val baseHost = ServerHosts.H5_BASE_HOST.toString()
        if (baseHost.isNotEmpty() &&
            (host.equals(baseHost, ignoreCase = true) ||
                host.endsWith(".$baseHost", ignoreCase = true))
        ) {
            // Settings are applied before the first load so that they take effect for that page.
            WebViewUtils.configureWebView(mWebView)
            LinkHandler.loadWithHeaders(mWebView, url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // mWebView is assigned in onCreate, which always runs before onPause and onResume.
        mWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra("url", url)
            })
        }

    }
}
