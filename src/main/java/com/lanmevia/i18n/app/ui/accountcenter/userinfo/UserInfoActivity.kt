/*
 * Shows the user info screen by inflating its layout, installing the toolbar as an action bar with
 * an up arrow and title, and placing a new UserInfoFragment in the container. setupToolbar must
 * follow setContentView, because the lazy toolbar lookup needs the inflated view.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity
import androidx.appcompat.widget.Toolbar

class UserInfoActivity : BaseActivity() {

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)

        setupToolbar()
        loadFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is handled as a back press before the default handling runs.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.title = getString(R.string.user_info_page_title)
        }
    }

    /**
     * Runs on every onCreate, so after recreation the restored fragment is replaced by a fresh
     * UserInfoFragment.
     */
    private fun loadFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, UserInfoFragment())
            .commit()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, UserInfoActivity::class.java)
            )
        }
    }
}
