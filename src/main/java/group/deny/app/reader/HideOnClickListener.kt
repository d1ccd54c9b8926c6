package group.deny.app.reader

import android.view.View

/**
 * Shared listener that hides the clicked view with GONE, freeing its layout space.
 */
object HideOnClickListener : View.OnClickListener {
  override fun onClick(v: View) {
    v.visibility = View.GONE
  }
}
