package com.lanmevia.i18n.app.ui.elsaren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.elsaren.ElsaRenFragment
import com.sellano.maojiu.app.R
import androidx.appcompat.widget.Toolbar

class ElsaRenActivity : AppCompatActivity() {

  private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.act_activity)

    setupToolbar()
    loadFragment()
  }

  /**
   * Up behaves exactly like back; returning super's result leaves other menu items to the
   * framework.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * This runs on every onCreate, so after recreation the restored fragment is replaced by a new
   * ElsaRenFragment.
   */
  private fun loadFragment() {
    supportFragmentManager
        .beginTransaction()
        .replace(R.id.container, ElsaRenFragment())
        .commit()
  }

  /**
   * This must run after setContentView so that the lazy toolbar look-up resolves to the
   * inflated view.
   */
  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    supportActionBar?.let { actionBar ->
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setDisplayShowHomeEnabled(true)
      actionBar.title = getString(R.string.act_center_page_title)
    }
  }

  companion object {
    fun start(context: Context) {
      context.startActivity(
          Intent(context, ElsaRenActivity::class.java)
      )
    }
  }
}
