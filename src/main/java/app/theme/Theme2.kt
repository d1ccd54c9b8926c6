/*
 * Supplies reader theme "theme.2" with a single solid background color for day and night, fixed
 * highlight and surface colors, and isNightMode always false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme2 : ReaderTheme {

    private var drawable: Drawable? = null

    override val themeName: String get() {
        return "theme.2"
    }

    override val isNightMode: Boolean get() {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#CCDABF"))
        }
        // Only the day path caches its drawable in this instance; a night request creates a fresh
        // ColorDrawable each time and leaves the cache untouched.
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#CCDABF"))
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
