/*
 * Supplies reader theme "theme.6" with one background color for both branches and its own
 * highlight and surface colors; isNightMode is always false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme6 : ReaderTheme {

    private var drawable: Drawable? = null

    override val themeName: String get() {
        return "theme.6"
    }

    override val isNightMode: Boolean get() {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#FF575757"))
        }
        // The eight-digit string parses as ARGB with the leading byte as alpha; the day drawable
        // is cached here, and night calls allocate anew.
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#FF575757"))
        }
        return drawable!!
    }

    override val highlightColor: Int get() {
        return Color.parseColor("#3a342b")
    }

    override val surfaceColor: Int get() {
        return Color.parseColor("#a1a1a1")
    }
}
