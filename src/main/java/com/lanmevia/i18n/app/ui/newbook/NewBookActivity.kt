/*
 * Reads an optional section query parameter from the launching intent's URI and fills the whole
 * content area with a new-book fragment for that section.
 */
package com.lanmevia.i18n.app.ui.newbook

import android.os.Bundle
import app.delegate.NewBookFragment
import com.lanmevia.i18n.app.BaseActivity

class NewBookActivity : BaseActivity() {
    var section: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            section = it.getQueryParameter("section")
        }

        supportFragmentManager.beginTransaction().apply {
            // A missing URI or parameter gives an empty section string, never null.
            replace(android.R.id.content, NewBookFragment.newInstance(section ?: ""))
            commit()
        }

    }
}
