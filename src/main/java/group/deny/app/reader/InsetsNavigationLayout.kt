/*
 * Pads the bottom of this layout by a navigation bar height, once, on tall screens.
 * hasNavigationBar decides from the screen's real size, and getNavigationBarHeight reads the
 * system dimension. onApplyWindowInsets takes the larger of that height and the window's bottom
 * inset before adding it to the padding.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import app.log.Logger

class InsetsNavigationLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(
  context, attrs
) {
  private var insetsApplied = false

  // Screens with an aspect ratio of at least 1.97 are treated as having a navigation bar.
  fun hasNavigationBar(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
      false
    } else {
      val wm = context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val display = wm.defaultDisplay
      val point = Point()
      display.getRealSize(point)
      var width = point.x
      var height = point.y
      var w: Float
      var h: Float
      // Orients the ratio as long side over short side, e.g. 2340 / 1080 ≈ 2.17 passes and 1920 /
      // 1080 ≈ 1.78 does not.
      if (width < height) {
        w = width.toFloat()
        h = height.toFloat()
      } else {
        h = width.toFloat()
        w = height.toFloat()
      }
      h / w >= 1.97f
    }
  }

  fun getNavigationBarHeight(context: Context): Int {
    var result = 0
    // Only checks that the resource id exists, not its value; when it is absent the height stays
    // 0.
    if (context.resources
        .getIdentifier("config_showNavigationBar", "bool", "android") != 0
    ) {
      val key = "navigation_bar_height"
      val resourceId = context.resources.getIdentifier(key, "dimen", "android")
      result = context.resources.getDimensionPixelSize(resourceId)
    }
    return result
  }

  override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
    if (hasNavigationBar(context)) {
      // The flag makes later inset dispatches leave the padding untouched.
      if (!insetsApplied) {
        insetsApplied = !insetsApplied
        var height = getNavigationBarHeight(context)
        // Keeps the larger value, e.g. a resource height of 126 and an inset of 144 give 144.
        if (height < insets.systemWindowInsetBottom) {
          height = insets.systemWindowInsetBottom
        }
        Logger.d("方法2获取底部导航栏高度：$height")

        setPadding(
          paddingLeft,
          paddingTop,
          paddingRight,
          paddingBottom + height
        )
      }
    }
    return super.onApplyWindowInsets(insets)
  }
}
