/*
 * Supplies reader theme "theme.7": one background color in both branches, the same highlight and
 * surface colors as theme six, and isNightMode always false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme7 : ReaderTheme {

    private  var drawable: Drawable? = null

    override val themeName: String get() {
        return "theme.7"
    }

    override val isNightMode: Boolean get() {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#FFEFEFEF"))
        }
        // The color parses as ARGB with alpha first; the day drawable is built once per instance,
        // whereas the night branch returns a new one per call.
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#FFEFEFEF"))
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
