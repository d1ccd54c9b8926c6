/*
 * Shows the privilege explanation screen. It sets a light status bar, then places
 * PrivilegeExplainFragment into android.R.id.content without a layout of its own.
 */
package com.lanmevia.i18n.app.ui.vip.explain

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity
import app.ui.dimen.StatusBarUtils

class PrivilegeExplainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setLightStatusBar(window, true)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, PrivilegeExplainFragment.createInstance())
        transaction.commit()
    }
}
