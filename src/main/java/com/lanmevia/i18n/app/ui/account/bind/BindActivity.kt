/*
 * Shows one BindFragment in the container of activity_bind, under a toolbar titled user_info_bind
 * with an up arrow. onCreate sets the layout first, then the toolbar, then the fragment, because
 * both later steps look up views in that layout.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.lanmevia.i18n.app.BaseActivity
import com.sellano.maojiu.app.R

class BindActivity : BaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Opens the screen with no extras, so callers need only a Context.
         */
        fun start(context: Context) {
            val starter = Intent(context, BindActivity::class.java)
            context.startActivity(starter)
        }
    }

    private fun showBindFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = BindFragment()
        // replace removes whatever fragment already sits in container, so only one BindFragment is
        // shown there.
        fragmentTransaction.replace(com.sellano.maojiu.app.R.id.container, fragment)

        fragmentTransaction.commit()
    }

    /**
     * init toolbar.
     */
    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        // setSupportActionBar normally leaves an action bar, but the check keeps these calls from
        // running without one.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setTitle(getString(com.sellano.maojiu.app.R.string.user_info_bind))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.sellano.maojiu.app.R.layout.activity_bind)

        initToolbar()

        showBindFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow is handled like the back key; the item still goes on to
            // super.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
