/*
 * Supplies reader theme "theme.3": the same solid color backs both branches, highlight and surface
 * colors are fixed, and isNightMode is always false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme3 : ReaderTheme {

    private var drawable: Drawable? = null

    override val themeName: String get() {
        return "theme.3"
    }

    override val isNightMode: Boolean get() {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#E5D7B7"))
        }
        // The first day-mode call creates the drawable and later day calls return that same
        // object, whereas night calls never touch the cache.
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#E5D7B7"))
        }
        return drawable!!
    }

    override val highlightColor: Int get() {
        return Color.parseColor("#333333")
    }

    override val surfaceColor: Int get() {
        return Color.parseColor("#666666")
    }
}
