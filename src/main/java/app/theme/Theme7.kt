package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.theme.ReaderTheme

class Theme7 : ReaderTheme {

    private  var drawable: Drawable? = null

    override fun getThemeName(): String {
        return "theme.7"
    }

    override fun isNightMode(): Boolean {
        return false
    }

    override fun getBackground(context: Context, isNight: Boolean): Drawable {
        if (isNight) {
            // The leading FF alpha makes this fully opaque. Only the day branch caches its
            // drawable; the night branch allocates one on every call.
            return ColorDrawable(Color.parseColor("#FFEFEFEF"))
        }
        if (drawable == null) {
            drawable = ColorDrawable(Color.parseColor("#FFEFEFEF"))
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
