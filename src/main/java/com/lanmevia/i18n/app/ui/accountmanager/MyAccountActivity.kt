/*
 * Hosts MyAccountFragment directly in the window's content view with no layout of its own, and
 * swaps in a new fragment each time onCreate runs.
 */
package com.lanmevia.i18n.app.ui.accountmanager

import android.os.Bundle
import app.accountcenter.ui.MyAccountFragment
import com.lanmevia.i18n.app.BaseActivity

class MyAccountActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, MyAccountFragment())
        .commit()

  }

  override fun onDestroy() {
    super.onDestroy()
  }
}
