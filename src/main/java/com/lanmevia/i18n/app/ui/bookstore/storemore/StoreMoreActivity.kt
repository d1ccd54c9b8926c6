/*
 * Chooses which list fragment to host from the launching intent's URI. A path containing
 * "/tagbooks" supplies a keyword and a section for TagsFragment. Any other path is searched for
 * "/more/<digits>", and those digits go to MoreFragment. The chosen fragment replaces
 * android.R.id.content, so the activity needs no layout of its own.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.os.Bundle

import com.lanmevia.i18n.app.BaseActivity

import java.util.regex.Pattern

class StoreMoreActivity : BaseActivity() {

    private var id = ""
    private var section = ""
    /**
     * Defaults to true, so an intent without data goes to MoreFragment with an empty id.
     */
    private var isMore: Boolean = true

    private fun parseIntent() {
        intent.data?.let {
            val path = it.path.orEmpty()
            if (path.contains("/tagbooks")) {
                // A missing keyword becomes the text "null" through the string template, while a
                // missing section becomes empty.
                id = "${it.getQueryParameter("keyword")}"
                section = it.getQueryParameter("section") ?: ""
                isMore = false
            } else {
                // For example, the path "/more/42" gives id "42". A path with no match leaves id
                // empty.
                Pattern.compile("/more/(\\d+)").matcher(path).run {
                    if (find()) {
                        id = group(1).orEmpty()
                    }
                }
                isMore = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        if (isMore) {
            // The digit string is converted back to an Int here, so "42" reaches MoreFragment as
            // 42.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MoreFragment.newInstance(id.toInt()))
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TagsFragment.newInstance(id, section))
                .commit()
        }
    }
}
