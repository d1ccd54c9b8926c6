/*
 * Supplies reader theme "theme.4" with one solid background color in both branches, fixed
 * highlight and surface colors, and isNightMode always false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme4 : ReaderTheme {

    private var drawable: Drawable? = null

    override val themeName: String get() {
        return "theme.4"
    }

    override val isNightMode: Boolean get() {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#E5DDD3"))
        }
        // The day drawable is created lazily once per instance and shared afterwards; each night
        // request still builds its own new ColorDrawable.
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#E5DDD3"))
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
