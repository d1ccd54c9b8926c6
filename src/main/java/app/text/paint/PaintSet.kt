/*
 * Holds three Paint objects for plain, text and bold drawing, all set up the same way for smooth
 * glyph rendering, except that the bold one fakes bold strokes. Color and size setters act on one
 * paint each, while the typeface setter applies to all three at once.
 */
package app.text.paint

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

abstract class PaintSet {

    /** Paint, 用于绘制文本内容 */
    val paint = Paint()

    /** TextPaint, 用于绘制文本内容 */
    val textPaint = TextPaint()

    /** BoldTextPaint, 用于绘制加粗的文本 */
    val boldTextPaint = TextPaint()

    init {
        textPaint.isLinearText = false
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.isSubpixelText = true

        paint.isLinearText = false
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isSubpixelText = true

        boldTextPaint.isLinearText = false
        boldTextPaint.isAntiAlias = true
        boldTextPaint.isDither = true
        // Fake bold thickens strokes synthetically, so bold text renders even when the typeface
        // has no bold style.
        boldTextPaint.isFakeBoldText = true
        boldTextPaint.isSubpixelText = true
    }

    fun setBoldTextColor(color: Int) {
        boldTextPaint.color = color
    }

    fun setBoldTextSize(size: Int) {
        boldTextPaint.textSize = size.toFloat()
    }

    fun setTextPaintColor(color: Int) {
        textPaint.color = color
    }

    /**
     * Sizes arrive as whole numbers and are stored as the paint's float text size.
     */
    fun setTextPaintSize(size: Int) {
        textPaint.textSize = size.toFloat()
    }

    fun setPaintColor(color: Int) {
        paint.color = color
    }

    fun setPaintSize(size: Int) {
        paint.textSize = size.toFloat()
    }

    fun setTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        paint.typeface = typeface
        boldTextPaint.typeface = typeface
    }

}
