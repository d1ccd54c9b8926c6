/*
 * Opens a web link either inside the app or in an external app. The companion launcher puts the
 * link into the query of a navigation URI, and that intent can only resolve inside this app's
 * package. onCreate reads the link back from an extra or from that query and shows it in
 * ActWebFragment under a fixed tag. onActivityResult finds the fragment by the same tag and passes
 * results on to it.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.config.ServerHosts
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.common.fragment.ActWebFragment
import com.sellano.maojiu.app.R
import com.orhanobut.logger.Logger

class ActWebActivity  : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_common_act)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar?)

        // The extra takes priority over the data URI. start() sets only the data URI, so links
        // sent through it arrive as the query parameter, already trimmed. If neither source is
        // present, the link is empty.
        val url = intent.getStringExtra("url") ?: intent.data?.getQueryParameter("url") ?: ""
        Logger.d("zoule")
        // The H5 base setting (ServerHosts) may be plain http, as on a local backend.
        if (url.startsWith("https://") || url.startsWith(ServerHosts.BASE_URL)) {
            // The fragment is added with a tag so that onActivityResult can look it up by the same
            // string. If one tag is renamed without the other, results stop reaching the fragment.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ActWebFragment.newInstance(url),
                    "ActWebFragment"
                ).commit()
        } else {
            // Anything that is not https is handed to an external app
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            // The activity closes right after the hand-off, so no empty screen is left behind.
            finish();
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Every menu item is reported as handled, so none of them reaches the superclass.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("ActWebFragment")
        if (fragment != null && fragment is ActWebFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            // For example, a link with surrounding spaces is trimmed and added as the url query of
            // the actWeb path. setPackage keeps this implicit action from resolving to another
            // app.
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                data = Uri.Builder()
                    .authority(context.getString(R.string.navigation_uri_host))
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .path("actWeb")
                    .appendQueryParameter("url", url.trim())
                    .build()
                setPackage(context.packageName)
            }
            context.startActivity(intent)
        }
    }
}
