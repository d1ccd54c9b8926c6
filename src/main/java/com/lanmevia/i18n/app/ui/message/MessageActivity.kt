/*
 * Hosts the message screen: onCreate sets the activity layout and then puts a new
 * MessageListFragment of the default type into the window's content container, while start() opens
 * this activity from a Context.
 */
package com.lanmevia.i18n.app.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class MessageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, MessageListFragment.newInstance())
            .commit()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, MessageActivity::class.java))
        }
    }
}
