/*
 * onMeasure divides the view width evenly into singleFieldWidth, which onDraw then uses to lay out
 * each field, its character or hint character, and a caret that drawCursor blinks by scheduling
 * its own redraws. The length filter, reset whenever numberOfFields changes, keeps the text from
 * outgrowing the fields, and the colour properties write straight into the paints and redraw.
 */
package app.base.common.ui.widget.email.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.dimen.DimenUtil

/**
 * EditText drawn as [numberOfFields] separate character fields (an underline each, with the typed
 * character centred above). Subclasses override onDraw to draw other field shapes with the paints
 * and helpers here. The caret always stays at the end of the text.
 */
open class PinField @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attr, defStyleAttr) {

    protected val defaultWidth = DimenUtil.dpToPx(60)
    protected val defaultDistanceInBetween = DimenUtil.dpToPx(10f)

    /**
     * Assigning replaces the whole filters array, dropping any other InputFilter set before, and
     * requestLayout makes onMeasure recompute singleFieldWidth for the new count.
     */
    var numberOfFields = 4
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            requestLayout()
        }

    /** Width of one field in px, set in onMeasure. */
    protected var singleFieldWidth = 0

    /** Space between two fields in px; -1 means [defaultDistanceInBetween]. */
    var distanceInBetween = -1f

    var lineThickness = DimenUtil.dpToPx(1f)
    var highLightThickness = DimenUtil.dpToPx(1.5f)
    var isHighlightEnabled = true
    var isCursorEnabled = true

    /**
     * strokeWidth is copied from lineThickness and highLightThickness once, at construction;
     * onDraw reads lineThickness only for the y of the lines.
     */
    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = lineThickness
    }
    protected val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = currentTextColor
        strokeWidth = highLightThickness
    }
    protected val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
    }
    /**
     * Copies the EditText's own paint, so text size and typeface are those in effect at
     * construction, as are the text and hint colours taken here.
     */
    protected val textPaint = TextPaint(paint).apply {
        color = currentTextColor
        textAlign = Paint.Align.CENTER
    }
    protected val hintPaint = TextPaint(paint).apply {
        color = currentHintTextColor
        textAlign = Paint.Align.CENTER
    }

    /**
     * The default background and caret are removed because onDraw draws its own fields and caret;
     * long-click is off, which keeps the selection menu away.
     */
    init {
        background = null
        isCursorVisible = false
        isLongClickable = false
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Example: 4 fields, a defaultWidth of 150 px and an AT_MOST limit of 400 px give wanted
        // 600 and width 400, so singleFieldWidth is 100 and, unless the height is EXACTLY, the
        // height is 100 too. Integer division drops any remainder.
        val width = if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec)
        else {
            val wanted = defaultWidth * numberOfFields
            if (widthMode == MeasureSpec.AT_MOST) minOf(wanted, MeasureSpec.getSize(widthMeasureSpec)) else wanted
        }
        singleFieldWidth = width / numberOfFields
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec)
        else singleFieldWidth
        setMeasuredDimension(width, height)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val length = text?.length ?: 0
        // A selection away from the end is replaced by setSelection(length), which calls back here
        // with start and end both at the end and so reaches super.
        if (selStart != length || selEnd != length) setSelection(length) else super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas?) {
        val gap = if (distanceInBetween != -1f) distanceInBetween else defaultDistanceInBetween
        for (i in 0 until numberOfFields) {
            // With singleFieldWidth 100 and gap 10, field 0 runs from 5 to 95 and field 1 from 105
            // to 195: half the gap is taken from each side.
            val x1 = singleFieldWidth * i + gap / 2
            val x2 = singleFieldWidth * (i + 1) - gap / 2
            val y = height - lineThickness
            val centerX = (x1 + x2) / 2
            val textY = y - textPaint.textSize / 2
            // The field at index text.length is the one the next character fills; once all fields
            // are full no index matches and nothing is highlighted.
            val linePaint = if (isHighlightEnabled && hasFocus() && i == (text?.length ?: 0)) highlightPaint else fieldPaint
            canvas?.drawLine(x1, y, x2, y, linePaint)
            val char = getCharAt(i)
            // A typed character wins over the hint; hint characters appear only while the text is
            // empty, the i-th one in field i, and fields past the hint's length stay blank.
            if (char != null) canvas?.drawText(char.toString(), centerX, textY, textPaint)
            else if (shouldShowHint()) hint.getOrNull(i)?.let { canvas?.drawText(it.toString(), centerX, textY, hintPaint) }
            if (hasFocus() && isCursorEnabled && i == (text?.length ?: 0)) {
                drawCursor(canvas, centerX, textY - textPaint.textSize, textY, highlightPaint)
            }
        }
    }

    protected fun getCharAt(index: Int): Char? = text?.getOrNull(index)

    protected fun shouldShowHint(): Boolean = text.isNullOrEmpty() && !hint.isNullOrEmpty()

    /** Draws a blinking caret from [y1] to [y2] at [x]; blinks every 500 ms while focused. */
    protected fun drawCursor(canvas: Canvas?, x: Float, y1: Float, y2: Float, paint: Paint) {
        // The caret shows in even 500 ms periods: at 1200 ms the quotient is 2 and it is drawn, at
        // 1700 ms it is 3 and it is not. The delayed redraw keeps it blinking as long as onDraw
        // keeps calling this.
        if ((System.currentTimeMillis() / BLINK_MS) % 2 == 0L) canvas?.drawLine(x, y1, x, y2, paint)
        postInvalidateDelayed(BLINK_MS)
    }

    /** Runs [highlight] for the field the next character goes into, while highlighting is on and focused. */
    protected fun onFieldDrawn(index: Int, textLength: Int?, highlight: () -> Unit) {
        if (isHighlightEnabled && hasFocus() && index == (textLength ?: 0)) highlight()
    }

    private companion object {
        const val BLINK_MS = 500L
    }

    /**
     * Each colour setter writes into its paint and invalidates, so the change shows on the next
     * draw.
     */
    var highlightPaintColor: Int
        get() = highlightPaint.color
        set(value) { highlightPaint.color = value; invalidate() }

    var textPaintColor: Int
        get() = textPaint.color
        set(value) { textPaint.color = value; invalidate() }

    var fieldColor: Int
        get() = fieldPaint.color
        set(value) { fieldPaint.color = value; invalidate() }

    var fieldBgColor: Int
        get() = fieldBgPaint.color
        set(value) { fieldBgPaint.color = value; invalidate() }
}
