/*
 * Supplies reader theme "theme.5": a single solid background, a highlight color distinct from
 * themes one to four, a fixed surface color, and isNightMode always false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme5 : ReaderTheme {

    private var drawable: Drawable? = null

    override val themeName: String get() {
        return "theme.5"
    }

    override val isNightMode: Boolean get() {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#383435"))
        }
        // The day path stores its drawable on first use and returns it thereafter, while the night
        // path above constructs a new one per call.
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#383435"))
        }
        return drawable!!
    }

    override val highlightColor: Int get() {
        return Color.parseColor("#999999")
    }

    override val surfaceColor: Int get() {
        return Color.parseColor("#666666")
    }
}
