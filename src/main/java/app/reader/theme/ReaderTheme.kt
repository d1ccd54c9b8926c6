/*
 * Contract for reader themes: name, night flag, background drawable, highlight and surface colors.
 */
package app.reader.theme

import android.content.Context
import android.graphics.drawable.Drawable

interface ReaderTheme {
    val themeName: String

    // 是否是夜间模式
    val isNightMode: Boolean

    fun getBackground(context: Context, night: Boolean): Drawable

    // 高亮颜色
    val highlightColor: Int

    val surfaceColor: Int

}
