package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme1 : ReaderTheme {

    private var drawable: Drawable? = null

    override fun getThemeName(): String {
        return "theme.1"
    }

    override fun isNightMode(): Boolean {
        return false
    }

    /**
     * Day and night use the same colour, but only the day drawable is cached. It is made on the
     * first call and then reused, while every night call allocates a new one.
     */
    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#F8F8F8"))
        }
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#F8F8F8"))
        }
        return drawable!!
    }

    override fun getHighlightColor(): Int {
        return Color.parseColor("#333333")
    }

    override fun getSurfaceColor(): Int {
        return Color.parseColor("#666666")
    }
}
