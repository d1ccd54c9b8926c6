/*
 * Night reader theme with a fixed dark background and fixed highlight and surface colors.
 */
package app.reader.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

class NightTheme : ReaderTheme {
    override val themeName: String
        get() = "default.night"
    override val isNightMode: Boolean
        get() = true

    private var cachedDrawable: Drawable? = null
    /**
     * With night true, a fresh drawable is made on each call; otherwise one cached drawable of the
     * same color is built once and reused.
     */
    override fun getBackground(context: Context, night: Boolean): Drawable {
        if (night) {
            return ColorDrawable(Color.parseColor("#121212"))
        } else if (cachedDrawable == null) {
            cachedDrawable = ColorDrawable(Color.parseColor("#121212"))
        }
        return cachedDrawable!!
    }

    override val highlightColor: Int
        get() = Color.parseColor("#38FFFFFF")

    override val surfaceColor: Int
        get() = Color.parseColor("#222020")

}
