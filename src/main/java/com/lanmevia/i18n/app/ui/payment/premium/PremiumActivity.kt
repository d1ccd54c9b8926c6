/*
 * Opens the premium list screen: the Launcher's start() fires an intent for this activity from any
 * context. onCreate sets the activity layout, then commits a transaction that puts a new
 * PremiumListFragment in the window's content container.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class PremiumActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, PremiumActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, PremiumListFragment.newFragment())
        transaction.commit()
    }
}
