/*
 * Connects the reader's option settings to LineBreaker and the text renderer. Construction
 * registers this object as an option observer and pushes font sizes, colors and typeface into the
 * renderer. Any later option change repeats that and remeasures the indent. Layout calls pass a
 * content width and height derived from the view size to LineBreaker, and drawing calls forward to
 * the renderer.
 */
package app.reader.layout

import android.graphics.Canvas
import app.text.layout.Page
import app.text.layout.TextLine
import app.text.layout.TextWord
import app.text.paint.TextRenderer
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionConfig.OptionObserver

class PageLayout(
    private val readerContext: TextRenderer,
    val optionConfig: OptionConfig
) : OptionObserver {
    val context: TextRenderer
        get() = readerContext

    /**
     * Content width and height are computed from these on every read, so they should hold the view
     * size before any layout.
     */
    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * Declared before the init block so this zero initializer runs first and does not overwrite
     * the indent measured by applyOptions.
     */
    var indent = 0f

    init {
        optionConfig.addObserver(this)
        applyOptions()
    }

    val contentHeight: Float
        get() = viewHeight - topInset - bottomInset

    val contentWidth: Float
        get() = viewWidth - optionConfig.marginStart - optionConfig.marginEnd

    fun splitWords(text: String, lang: String = "zh"): List<TextWord> {
        return LineBreaker.breakWords(text, lang)
    }

    fun getLineOffset(index: Int): Float {
        // Example: index 2, bold line height 30 and header margins 10 and 8 give 2*30+10+8 = 78.
        return index * readerContext.boldLineHeight + optionConfig.headerMarginTop +
            optionConfig.headerMarginBottom
    }

    val topInset: Float
        get() = optionConfig.marginTopExtra + optionConfig.marginTop * 2 + readerContext.paintLineHeight

    val bottomInset: Float
        get() = readerContext.paintLineHeight + optionConfig.marginBottom * 2

    fun layoutLines(text: String, width: Float? = null) : List<TextLine> {
        val textWords = splitWords(text)
        // The whole text is measured with the bold paint and laid out without indent; a given
        // width overrides the content width.
        val contentWidth = width ?: contentWidth
        val paint = readerContext.boldTextPaint
        LineBreaker.measureWords(text, textWords, paint)
        return LineBreaker.layoutWordsIntoLines(textWords, 0f, contentWidth)
    }

    fun layoutWords(text: String, words: List<TextWord>, isTitle: Boolean): List<TextLine> {
        val contentWidth = contentWidth
        // The indent applies only when isTitle is true.
        val indent = if (isTitle) indent else 0f
        LineBreaker.measureWords(text, words, readerContext.textPaint)
        return LineBreaker.layoutWordsIntoLines(words, indent, contentWidth)
    }

    fun paginate(pageIndex: Int, lines: List<TextLine>): List<Page.TextPage> {
        val lineHeight = readerContext.textLineHeight
        return LineBreaker.paginateLines(
            getLineOffset(pageIndex),
            contentHeight, lines,
            lineHeight,
            optionConfig.lineSpaceExtra.toFloat(),
            optionConfig.paragraphSpaceExtra.toFloat()
        )
    }

    fun drawTextLine(canvas: Canvas, text : String, textLine: TextLine, isTitle: Boolean) {
        val indent = if (isTitle) indent else 0f
        if (optionConfig.justify) {
            readerContext.drawJustifiedLine(canvas, text, textLine, contentWidth ,indent, true)
        } else {
            readerContext.drawJustifiedLine(canvas, text, textLine, contentWidth, indent, false)
        }
    }

    fun drawText(
        canvas: Canvas, text: String, x: Float,
        y: Float
    ): Float {
        return readerContext.drawText(canvas, text, x, y)
    }

    fun drawLine(canvas: Canvas, text: String, line: TextLine, x: Float, y: Float) {
        readerContext.drawLine(canvas, text, line, x, y)
    }

    /**
     * All three flags are ignored; every change reapplies the full set of options.
     */
    override fun onOptionChanged(isAnimation: Boolean, isFont: Boolean, isCross: Boolean) {
        applyOptions()
    }

    fun measureIndent() : Float {
        // The indent equals the width of two characters as measured by the renderer.
        return readerContext.measureTextWidth("缩进")
    }

    private fun applyOptions() {
        readerContext.setTextPaintSize(optionConfig.primaryFontSize)
        readerContext.setPaintSize(optionConfig.secondaryFontSize)
        readerContext.setTextPaintColor(optionConfig.themeStyle)
        readerContext.setPaintColor(optionConfig.themeColor)
        readerContext.setTypeface(optionConfig.typeface)
        readerContext.setBoldTextSize(optionConfig.titleFontSize)
        readerContext.boldTextPaint.typeface = optionConfig.typeface
        indent = measureIndent()
    }


}
