/*
 * Adds the top system window inset to this header's top padding, on API 20 or higher. The flag
 * limits this to the first dispatch so padding never stacks, and the insets still go on to the
 * default handling.
 */
package group.deny.app.reader

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(
  context, attrs
) {
  private var insetsApplied = false
  override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      if (!insetsApplied) {
        insetsApplied = !insetsApplied
        val topInset = insets.systemWindowInsetTop
        setPadding(paddingLeft, paddingTop + topInset, paddingRight, paddingBottom)
      }
    }
    return super.onApplyWindowInsets(insets)
  }
}
