package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme6 : ReaderTheme {

    private var drawable: Drawable? = null

    override fun getThemeName(): String {
        return "theme.6"
    }

    override fun isNightMode(): Boolean {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            // The leading FF is the alpha byte, so this eight-digit form is fully opaque. Night
            // calls get a new drawable, and day calls reuse the cached one.
            return ColorDrawable(Color.parseColor("#FF575757"))
        }
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#FF575757"))
        }
        return drawable!!
    }

    override fun getHighlightColor(): Int {
        return Color.parseColor("#3a342b")
    }

    override fun getSurfaceColor(): Int {
        return Color.parseColor("#a1a1a1")
    }
}
