/*
 * Converts dp and sp to pixels through TypedValue.applyDimension, using the display metrics of
 * Resources.getSystem(), which are read again on each call. Float overloads return the exact
 * product and Int overloads round it. Every other name forwards to one of these.
 */
package app.ui.dimen

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/** dp/sp to pixel conversions on the system display metrics (no Context needed). */
object DimenUtil {
    private val metrics: DisplayMetrics get() = Resources.getSystem().displayMetrics

    /** [unit] is a [TypedValue] COMPLEX_UNIT_* constant (0 px, 1 dip, 2 sp). */
    @JvmStatic fun applyDimension(unit: Int, value: Float): Float = TypedValue.applyDimension(unit, value, metrics)
    /**
     * Adds 0.5, then truncates. For example, 3 dp at density 2.75 is 8.25, which gives 8, and 8 dp
     * is 22.0, which gives 22.
     */
    @JvmStatic fun applyDimension(unit: Int, value: Int): Int = (applyDimension(unit, value.toFloat()) + 0.5f).toInt()

    @JvmStatic fun dpToPx(dp: Float): Float = applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp)
    @JvmStatic fun dpToPx(dp: Int): Int = applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp)
    @JvmStatic fun spToPx(sp: Float): Float = applyDimension(TypedValue.COMPLEX_UNIT_SP, sp)
    @JvmStatic fun spToPx(sp: Int): Int = applyDimension(TypedValue.COMPLEX_UNIT_SP, sp)

    /**
     * Each alias keeps the rounding of the overload it calls: an Int goes in and a rounded Int
     * comes out.
     */
    @JvmStatic fun dp(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun dp(dp: Int): Int = dpToPx(dp)
    @JvmStatic fun toPx(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun toPx(dp: Int): Int = dpToPx(dp)
    @JvmStatic fun dp2px(dp: Int): Int = dpToPx(dp)
    @JvmStatic fun dpToPxInt(dp: Int): Int = dpToPx(dp)
    @JvmStatic fun dpToPxF(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun toPxFloat(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun dipToPx(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun toPixels(dp: Float): Float = dpToPx(dp)
    /**
     * Unlike the other Int overloads, this one returns the unrounded Float.
     */
    @JvmStatic fun toPxUnit(unit: Int, value: Int): Float = applyDimension(unit, value.toFloat())

    /** `8.dp()` */
    @JvmName("intDp") fun Int.dp(): Int = dpToPx(this)
}
