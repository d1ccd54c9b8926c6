/*
 * Draws laid-out lines word by word onto an Android Canvas, taking each word's characters from the
 * shared text by offset and length and advancing horizontally by each word's stored width. Three
 * drawing variants exist: plain, justified with widened gaps, and one that ends the line with an
 * ellipsis; the metric helpers turn the paint's ascent and line height into positive values.
 */
package app.text.paint

import android.graphics.Canvas
import android.graphics.Paint
import app.text.layout.TextLine
import kotlin.math.abs

/** 文字绘制逻辑 */
object LineDrawer {

    fun drawLine(canvas: Canvas, text: String, textLine: TextLine, x: Float, y: Float, paint: Paint) {
        var newX = x
        // Adding the ascent turns y from the text's top edge into the baseline drawText expects:
        // ascent -20 and y 100 give 120.
        val newY = y + getAscent(paint)
        for (word in textLine.words) {
            canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, newX, newY, paint)
            newX += word.width
        }
    }

    fun drawJustifiedLine(
        canvas: Canvas,
        text: String,
        textLine: TextLine,
        x: Float,
        y: Float,
        paint: Paint,
        justify: Boolean = true
    ) {
        // Spare width is shared among the gaps, with x acting as the available width: x 300, line
        // width 270 and four words give (300-270)/3 = 10 per gap; paragraph-end lines and justify
        // false keep natural spacing.
        val blankWidth = if (textLine.endOfParagraph || !justify) {
            0f
        } else {
            (x - textLine.width) / (textLine.words.size - 1)
        }
        var newX = 0f
        // The baseline comes from the line's height plus ascent, not from y; y is instead added as
        // an indent before any word that starts a paragraph.
        val newY = textLine.height + getAscent(paint)
        for (word in textLine.words) {
            if (word.startOfParagraph) {
                newX += y
            }
            canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, newX, newY, paint)
            newX += word.width + blankWidth
        }
    }

    fun drawEllipsizedLine(
        canvas: Canvas,
        text: String,
        textLine: TextLine,
        x: Float,
        y: Float,
        paint: Paint,
        justify: Boolean = false
    ) {
        val blankWidth = if (textLine.endOfParagraph || !justify) {
            0f
        } else {
            (x - textLine.width) / (textLine.words.size - 1)
        }
        var newX = 0f
        val newY = textLine.height + getAscent(paint)
        val ellipsizeWidth = paint.measureText("…")
        for ((i, word) in textLine.words.withIndex()) {
            if (word.startOfParagraph) {
                newX += y
            }
            if (i == textLine.words.size - 1) {// 此行的最后一个单词
                // The last word is drawn only if it and the ellipsis both fit within x: newX 250,
                // word 30, ellipsis 12 and x 300 give 292, so it is drawn; the ellipsis is drawn
                // either way, after the word or in its place.
                if (newX + ellipsizeWidth + word.width <= x) {
                    canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, newX, newY, paint)
                    newX += word.width
                }
                canvas.drawText("…", newX, newY, paint)
            } else {
                canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, newX, newY, paint)
                newX += word.width + blankWidth
            }
        }
    }

    /** 缩进的宽度大小 */
    fun getIndentWidth(paint: Paint): Float {
        return paint.measureText("缩进")
    }

    /** 文字段落paint的Ascent(得到的一般为负值), 取绝对值才方便计算 */
    fun getAscent(paint: Paint): Float {
        return abs(paint.ascent())
    }

    /** paint的占据行高 */
    fun getLineHeight(paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        // Ascent is negative and descent positive, so this is descent minus ascent: -20 and 5 give
        // 25.
        return abs(fontMetrics.ascent - fontMetrics.descent)
    }

}
