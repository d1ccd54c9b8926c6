/*
 * Screen that holds the subscription record list. It sets the layout, binds views, sets up a
 * toolbar with an up arrow and a title, and places a SubscribeRecordFragment into the container.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.common.state.switchmap2.SubscribeRecordFragment
import butterknife.ButterKnife
import com.lanmevia.i18n.app.BaseActivity
import com.sellano.maojiu.app.R

class SubscribeRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_cost)
        ButterKnife.bind(this)
        setupToolbar()
        // This runs on every onCreate, recreation included, so any restored fragment in the
        // container is replaced by a new one.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, SubscribeRecordFragment(), "SubscribeRecordFragment")
            commit()
        }
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        (supportActionBar!!).run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.subscribe_log)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back, but the returned value still comes from the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            Intent(context, SubscribeRecordActivity::class.java).run { context.startActivity(this) }
        }
    }

}
