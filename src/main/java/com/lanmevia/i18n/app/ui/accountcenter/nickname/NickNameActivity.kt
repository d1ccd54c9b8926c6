/*
 * Hosts the nickname-editing screen. onCreate sets the layout, installs the toolbar as the action
 * bar with an up arrow and the change-nickname title, and then places a NickNameFragment in the
 * container. The companion start method is the entry point that opens this activity from any
 * Context.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.lanmevia.i18n.app.BaseActivity
import com.sellano.maojiu.app.R
import androidx.appcompat.widget.Toolbar

class NickNameActivity : BaseActivity() {

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, NickNameActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nick_name)
        setupToolbar()
        showNickNameFragment()
    }

    fun showNickNameFragment() {
        // replace removes whatever fragment already sits in the container, so a repeated call
        // leaves only one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, NickNameFragment())
            .commit()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        ab?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle(getString(R.string.change_nickname))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts like back, and the call still falls through to super, whose result
            // is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
