/*
 * Hosts the book topic screen: it sets a light status bar, then fills the window's content area
 * with a new BookTopicFragment.
 */
package com.lanmevia.i18n.app.ui.booktopic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity
import app.ui.dimen.StatusBarUtils

class BookTopicActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    StatusBarUtils.setLightStatusBar(window, true)

    supportFragmentManager.beginTransaction().apply {
      replace(android.R.id.content, BookTopicFragment.newInstance())
      commit()
    }
  }

  companion object {
    /**
     * Opens the screen with no extras, since the fragment starts its own loading.
     */
    fun start(context: Context) {
      val intent = Intent(context, BookTopicActivity::class.java)

      context.startActivity(intent)
    }
  }
}
