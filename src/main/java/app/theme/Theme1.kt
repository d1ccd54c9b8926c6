/*
 * Supplies reader theme "theme.1": one solid background color in both branches, plus fixed
 * highlight and surface colors; isNightMode is always false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme1 : ReaderTheme {

    private var drawable: Drawable? = null

    override val themeName: String get() {
        return "theme.1"
    }

    override val isNightMode: Boolean get() {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#F8F8F8"))
        }
        // The day background is built on the first call and reused by this instance, while the
        // night branch above allocates a new drawable on every call.
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#F8F8F8"))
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
