/*
 * Draws a PIN field as a row of square boxes, one per character, with optionally rounded corners.
 * The corner radius comes from the SquarePinField style attributes at construction, and its setter
 * redraws the view. For each slot, onDraw works out a square from the slot width and spacing. It
 * then paints the background, a focus-dependent box, the character or hint, the cursor and the
 * onFieldDrawn highlight, all through drawRoundedFieldRect.
 */
package com.lanmevia.i18n.app.ui.account.email.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import app.ui.dimen.DimenUtil.dpToPx
import app.base.common.ui.widget.email.util.view.PinField
import com.sellano.maojiu.app.R

/**
 * @description 圆角矩形PIN码
 */
class SquarePinField constructor(context: Context, attr: AttributeSet) :
    PinField(context, attr) {

    /**
     * Corner radius for rounded-corner background box for each character field.
     */
    private var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Converted from dp once at construction; together with highLightThickness it insets the
     * cursor from the box's top and bottom.
     */
    private val highlightPadding = dpToPx(5f)

    init {
        readStyleAttributes(attr)
    }

    private fun readStyleAttributes(set: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(
            set,
            R.styleable.SquarePinField,
            0, 0
        )

        try {
            // Reads the first attribute of the styleable as a dimension and keeps 0 when it is
            // unset; recycle sits in finally so the TypedArray is released even if reading throws.
            cornerRadius = a.getDimension(0, cornerRadius)
        } finally {
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {

        for (i in 0 until numberOfFields) {
            // This margin represents the starting X coordinate of the square
            val startX = singleFieldWidth * i

            // Half of the spacing between fields is trimmed from each side of the square
            val halfLineThickness = if (distanceInBetween != -1f) {
                this.distanceInBetween / 2
            } else {
                defaultDistanceInBetween / 2
            }

            val paddedX1 = startX + halfLineThickness
            val paddedX2 = startX + singleFieldWidth - halfLineThickness

            // The box height equals its width and is centred on the view's vertical middle; for
            // example, singleFieldWidth 100, spacing 20 and height 120 give x 110 to 190 and y 20
            // to 100 for slot 1.
            val sizePx = (paddedX2 - paddedX1) / 2
            val paddedY1 = height / 2 - sizePx
            val paddedY2 = height / 2 + sizePx

            val centerX = (paddedX2 - paddedX1) / 2 + paddedX1
            // drawText takes y as the baseline, so lineThickness plus a quarter of the text size
            // moves the glyphs down toward the box centre.
            val centerY = (paddedY2 - paddedY1) / 2 + paddedY1 + lineThickness + textPaint.textSize / 4

            val char = getCharAt(i)
            val paint = fieldBgPaint
            drawRoundedFieldRect(canvas, paddedX1, paddedY1, paddedX2, paddedY2, paint)

            if (isHighlightEnabled && hasFocus()) {
                drawRoundedFieldRect(canvas, paddedX1, paddedY1, paddedX2, paddedY2, highlightPaint)
            } else {
                drawRoundedFieldRect(canvas, paddedX1, paddedY1, paddedX2, paddedY2, fieldPaint)
            }

            if (char != null) {
                canvas?.drawText(char.toString(), centerX, centerY, textPaint)
            }

            if (shouldShowHint()) {
                // getOrNull leaves slots past the end of the hint without a hint character.
                val charHint = hint.getOrNull(i)
                if (charHint != null) {
                    canvas?.drawText(charHint.toString(), centerX, centerY, hintPaint)
                }
            }

            // draw the cursor
            if (hasFocus() && i == (text?.length ?: 0) && isCursorEnabled) {
                // The cursor marks the next empty slot, so with 3 characters typed it sits in slot
                // 3; once every slot is filled no index matches and no cursor is drawn.
                val highlightPadding = highlightPadding + highLightThickness
                drawCursor(
                    canvas,
                    centerX,
                    paddedY1 + highlightPadding,
                    paddedY2 - highlightPadding,
                    highlightPaint
                )
            }

            // Report that this field has been drawn; the callback draws its box with the highlight paint.
            onFieldDrawn(i, text?.length) {
                drawRoundedFieldRect(
                    canvas,
                    paddedX1, paddedY1,
                    paddedX2, paddedY2,
                    highlightPaint
                )
            }
        }
    }

    private fun drawRoundedFieldRect(
        canvas: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paint: Paint
    ) {
        // The drawRoundRect overload taking separate float bounds needs API 21, so older devices
        // and a zero radius fall back to square corners.
        if (cornerRadius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas?.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)
        } else {
            canvas?.drawRect(left, top, right, bottom, paint)
        }
    }
}
