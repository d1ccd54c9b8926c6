/*
 * Hosts the reading-history screen: the activity has no layout of its own and, on each creation,
 * places a new BookHistoryFragment into the window's content view.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class BookHistoryActivity : BaseActivity() {
    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, BookHistoryActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().let { fm ->
            fm.replace(android.R.id.content, BookHistoryFragment.newInstance())
            fm.commit()
        }
    }
}
