/*
 * Adds drawing and measuring on top of the PaintSet paints. Line drawing is passed to LineDrawer
 * with a chosen paint, and single strings are drawn with the plain paint. The ascent and
 * line-height getters recompute from the current font metrics on every read, so they follow any
 * size or typeface change made through the setters.
 */
package app.text.paint

import android.graphics.Canvas
import android.text.TextPaint
import app.text.layout.TextLine
import kotlin.math.abs

class TextRenderer : PaintSet() {

    init {
        TextPaint()
    }

    fun drawLine(canvas: Canvas, text: String, line: TextLine, x: Float, y: Float) {
        LineDrawer.drawLine(canvas, text, line, x, y, boldTextPaint)
    }

    fun drawJustifiedLine(
        canvas: Canvas,
        text: String,
        textLine: TextLine,
        x: Float,
        y: Float,
        justify: Boolean
    ) {
        LineDrawer.drawJustifiedLine(canvas, text, textLine, x, y, textPaint, justify)
    }

    /** 绘制文本, 并返回文本的宽度 */
    fun drawText(canvas: Canvas, text: String, x: Float, y: Float): Float {
        // Ascent is added so y marks the text's top, and the returned width lets a caller place
        // the next piece right after it.
        canvas.drawText(text, x, y + paintAscent, paint)
        return paint.measureText(text)
    }

    /** 加粗文本的占据行高 */
    val boldLineHeight: Float
        get() {
            val fontMetrics = boldTextPaint.fontMetrics
            // Same descent-minus-ascent height as in LineDrawer, but read from the bold paint.
            return abs(fontMetrics.ascent - fontMetrics.descent)
        }

    /** 文字内容的占据行高 */
    val textLineHeight: Float
        get() {
            val fontMetrics = textPaint.fontMetrics
            return abs(fontMetrics.ascent - fontMetrics.descent)
        }

    /** 测量该文本的宽度 */
    fun measureTextWidth(text: String): Float {
        // Measures with textPaint, the paint drawJustifiedLine uses, not the plain paint that
        // drawText uses.
        return textPaint.measureText(text)
    }

    /** 文字段落paint的Ascent(得到的一般为负值), 取绝对值才方便计算 */
    val paintAscent: Float
        get() {
            return abs(paint.ascent())
        }

    /** paint的占据行高 */
    val paintLineHeight: Float
        get() {
            val fontMetrics = paint.fontMetrics
            return abs(fontMetrics.ascent - fontMetrics.descent)
        }

}
