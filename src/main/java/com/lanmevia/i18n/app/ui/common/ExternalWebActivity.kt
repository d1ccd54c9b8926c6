/*
 * Shows a link in an ActWebFragment, imported here as ExternalWebFragment, placed directly in the
 * window's content root with no layout of its own. Activity results are forwarded to it through
 * the tag it was added with.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Intent
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.common.fragment.ActWebFragment as ExternalWebFragment

class ExternalWebActivity  : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = this.url
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ExternalWebFragment.newInstance(url),"ExternalWebFragment")
            .commit()
    }

    // Link from the data URI when there is one, otherwise from the extra
    val url: String
        get() {
            // When a data URI exists, it is used on its own. A URI with no url parameter gives an
            // empty link even if an extra is present.
            val data = intent.data ?: return intent.getStringExtra("url") ?: ""
            return data.getQueryParameter("url") ?: ""
        }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (fragment != null && fragment is ExternalWebFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
