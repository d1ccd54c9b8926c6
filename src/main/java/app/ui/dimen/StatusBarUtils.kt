/*
 * Changes the status bar through window flags and the decor view's systemUiVisibility bits. It
 * always ORs in or masks out single bits, so other flags survive. setupStatusBar combines the
 * transparent layout with dark icons, and the many short names only forward. The height comes from
 * the framework dimension, not from the window's insets.
 */
package app.ui.dimen

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Status bar helpers: light (dark-icon) mode, transparent/translucent bar, height. */
object StatusBarUtils {

    /** Dark status-bar icons when [light] is true (API 23+). */
    @JvmStatic fun setLightStatusBar(window: Window, light: Boolean) {
        // Below API 23 the light-bar flag is not supported, so the call does nothing and the icons
        // keep their current look.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic fun lightStatusBar(window: Window, light: Boolean) = setLightStatusBar(window, light)
    @JvmStatic fun setStatusBarLight(window: Window, light: Boolean) = setLightStatusBar(window, light)
    @JvmStatic fun setStatusBarMode(window: Window, light: Boolean) = setLightStatusBar(window, light)
    @JvmStatic fun setStatusBarStyle(window: Window, light: Boolean) = setLightStatusBar(window, light)
    @JvmStatic fun setLightMode(window: Window, light: Boolean) = setLightStatusBar(window, light)

    /** Content draws behind a fully transparent status bar. */
    @JvmStatic fun setTransparent(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent flag left set would keep a system scrim over the bar.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets statusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // LAYOUT_FULLSCREEN lets content extend under the bar. LAYOUT_STABLE keeps the inset
            // size steady when bars show or hide.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Before API 21 the bar cannot be coloured, so a translucent bar is used instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /** Content draws behind a translucent (system-dimmed) status bar. */
    @JvmStatic fun setTranslucent(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    @JvmStatic fun setTranslucentStatus(window: Window) = setTranslucent(window)

    /** Transparent bar with dark icons. */
    @JvmStatic fun setupStatusBar(window: Window) {
        // Both steps OR into the existing visibility bits, so the light flag set next is not lost.
        setTransparent(window)
        setLightStatusBar(window, true)
    }

    @JvmStatic fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // 0 when the framework has no such dimension.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic fun getStatusBarHeightPixel(): Int = getStatusBarHeight()
}
