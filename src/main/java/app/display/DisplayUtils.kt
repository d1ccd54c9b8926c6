/*
 * Converts density-independent pixels to pixels using the system-wide display metrics, not any
 * Activity's configuration.
 */
package app.display

import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {

    @JvmStatic
    fun toPx(dp: Float): Float {
        val ds = Resources.getSystem().displayMetrics
        val i = TypedValue.COMPLEX_UNIT_DIP
        return TypedValue.applyDimension(i, dp, ds)
    }
}
