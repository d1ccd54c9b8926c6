/*
 * Hosts the fuel log screen by filling the activity's content container with a new fuel log
 * fragment, and the companion's start launches it from any context.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class FuelLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, FuelLogFragment.newInstance())
                .commit()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, FuelLogActivity::class.java))
        }
    }
}
