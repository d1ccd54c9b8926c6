package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme2 : ReaderTheme {

    private var drawable: Drawable? = null

    override fun getThemeName(): String {
        return "theme.2"
    }

    override fun isNightMode(): Boolean {
        return false
    }

    /**
     * Only the day drawable is cached, lazily and for the life of this object. Night calls get a
     * fresh drawable of the same colour every time.
     */
    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            return ColorDrawable(Color.parseColor("#CCDABF"))
        }
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#CCDABF"))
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
