/*
 * Opens a genre screen, taking the optional "section" query parameter from the launching URI and
 * handing it to GenreFragment as its only argument, or an empty string when there is none.
 */
package com.lanmevia.i18n.app.ui.genre

import android.os.Bundle
import app.ui.genre.GenreFragment
import com.lanmevia.i18n.app.BaseActivity

class GenreActivity : BaseActivity() {

    var section: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data != null) {
            section = data.getQueryParameter("section")
        }
        supportFragmentManager.beginTransaction().apply {
            // The fragment fills the activity's root content view, and replace puts it in place of
            // any fragment already shown there.
            replace(android.R.id.content, GenreFragment.newInstance(section ?: ""))
        }.commit()
    }
}
