/*
 * Shows a login-expired alert as its own screen and routes the outcome. Confirming opens
 * LoginActivity for a result. Cancelling, backing out or a non-OK login result all end with a call
 * to NavigationHelper.startNavigation.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.base2.BaseLocaleActivity
import app.navigation.NavigationHelper
import com.sellano.maojiu.app.R

class LoginExpiredAlertActivity : BaseLocaleActivity() {

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (resultCode == Activity.RESULT_OK) {
      finish()
    } else {
      onBackPressed()
    }
  }

  /**
   * The default back handling runs first, then navigation starts; the cancel button and any non-OK
   * login result both come through here.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    NavigationHelper.startNavigation(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.dialog_title_login_expired)
    builder.setMessage(R.string.dialog_text_login_expired)
    builder.setPositiveButton(R.string.confirm) { dialog, which ->
      val intent = LoginActivity.newIntent(this)
      startActivityForResult(intent, 100)
    }
    builder.setNegativeButton(R.string.cancel) { dialog, which -> onBackPressed() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }
}
