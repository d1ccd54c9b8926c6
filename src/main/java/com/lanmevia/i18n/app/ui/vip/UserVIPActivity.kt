/*
 * Opens the VIP screen: the activity hosts UserVIPFragment as its whole content, and the companion
 * builds the navigation intent that reaches this screen through a custom action and a URI made
 * from string resources.
 */
package com.lanmevia.i18n.app.ui.vip

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class UserVIPActivity : BaseActivity() {

    /**
     * No layout is inflated. The fragment is placed straight into android.R.id.content, so it
     * fills the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, UserVIPFragment.newInstance())
        transaction.commit()
    }

    companion object {
        /** Same navigation intent as createIntent (route /vip); the reader calls it by this name. */
        fun newIntent(context: Context): Intent = createIntent(context)

        /**
         * The URI is the resource scheme and host with the single path segment vip appended.
         * Setting the package makes the intent resolve only within this app.
         */
        fun createIntent(context: Context): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .appendPath("vip")
                    .build()
                `package` = context.packageName
            }
        }
    }
}
