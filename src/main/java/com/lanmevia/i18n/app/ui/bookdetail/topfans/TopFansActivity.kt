/*
 * Hosts TopFansFragment as the whole content view, handing it the book_id extra from the launching
 * intent.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class TopFansActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ft = supportFragmentManager.beginTransaction()
        // A missing extra becomes an empty string.
        val bookId = intent.getStringExtra("book_id") ?: ""
        ft.replace(android.R.id.content, TopFansFragment.newInstance(bookId))
        ft.commit()
    }
}
