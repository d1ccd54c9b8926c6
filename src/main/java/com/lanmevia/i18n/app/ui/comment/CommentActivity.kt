/*
 * Full-screen host activity that reads book details from its intent and shows them in a
 * CommentFragment.
 */
package com.lanmevia.i18n.app.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.lanmevia.i18n.app.BaseActivity
import app.ui.dimen.StatusBarUtils

class CommentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarStyle(window, true)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Missing extras fall back to 0 for ints and to an empty string for text, so the fragment
        // always gets non-null values.
        val bookId = intent.getIntExtra(KEY_BOOK_ID, 0)
        val bookName = intent.getStringExtra(KEY_BOOK_NAME) ?: ""
        val bookCover = intent.getStringExtra(KEY_BOOK_COVER) ?: ""
        val bookCatelog = intent.getStringExtra(KEY_BOOK_CATALOG) ?: ""
        val selectPosition = intent.getIntExtra(KEY_SELECT, 0)
        // replace puts the fragment straight into android.R.id.content, so this activity sets no
        // layout of its own.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CommentFragment.newInstance(bookId, bookName = bookName, bookCover = bookCover, bookCatelog = bookCatelog, selectPosition = selectPosition))
                .commit()
    }
    companion object {
        private const val KEY_BOOK_ID = "book_id"
        private const val KEY_BOOK_NAME = "book_name"
        private const val KEY_BOOK_COVER = "book_cover"
        private const val KEY_BOOK_CATALOG = "book_catalog"
        private const val KEY_SELECT = "select_position"
        /**
         * Builds the intent with the same keys onCreate reads, then starts the activity at once; a
         * null selectPosition is stored as a null extra, which getIntExtra reads back as 0.
         */
        fun start(context: Context, bookId: Int,bookName : String,bookCover : String,bookCatalog: String,selectPosition : Int ?= 0) = Intent(context, CommentActivity::class.java).run {
            putExtra(KEY_BOOK_ID, bookId)
            putExtra(KEY_BOOK_NAME,bookName)
            putExtra(KEY_BOOK_COVER,bookCover)
            putExtra(KEY_BOOK_CATALOG,bookCatalog)
            putExtra(KEY_SELECT,selectPosition)
            context.startActivity(this)
        }
    }

}
