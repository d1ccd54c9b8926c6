/*
 * Exposes DimenUtil's dp and sp pixel conversions as JVM static methods.
 */
package app.ui.dimen

object Dimens {

    @JvmStatic
    fun dpToPx(dpF: Float): Float = DimenUtil.dpToPx(dpF)

    @JvmStatic
    fun spToPx(spF: Float): Float = DimenUtil.spToPx(spF)
}
