/*
 * Reads a keyword from the last path segment of the launching Intent's data URI and an optional
 * section query parameter, then shows a GenreSearchListFragment built from them.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.os.Bundle
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class GenreSearchListActivity : BaseActivity() {

    private var keyword = ""
    private var section: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)
        intent.data?.apply {
            // Without a data URI the keyword stays empty and section stays null.
            keyword = lastPathSegment ?: ""
            section = getQueryParameter("section")
        }
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, GenreSearchListFragment.newInstance(keyword, section))
        }.commit()
    }
}
