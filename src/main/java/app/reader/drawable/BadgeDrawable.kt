/*
 * Draws an optional wrapped drawable stretched to its bounds, with a small number centred on top.
 * The number uses a 9sp paint in the given color. setNumber stores the value and calls
 * invalidateSelf so it is redrawn.
 */
package app.reader.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import app.ui.dimen.Dimens

class BadgeDrawable(private val drawable: Drawable? = null, private val color: Int = Color.WHITE) : Drawable() {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var number: Int = 0

  private var textBounds = Rect()

  init {
    paint.color = color
    paint.textSize = Dimens.spToPx(9f)
    // Measures the initial "0" only to get the text height. draw reuses that height and measures
    // the width again for each number.
    paint.getTextBounds(number.toString(), 0, this.number.toString().length, textBounds)
  }

  fun setNumber(number: Int) {
    this.number = number
    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    // The wrapped drawable is resized to these bounds on every draw, so it always fills the badge.
    drawable?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    drawable?.draw(canvas)

    val textWidth = paint.measureText(number.toString())

    // Keeps the height from init and replaces only the width, so numbers of different lengths
    // share one vertical layout.
    textBounds.set(0, 0, textWidth.toInt(), textBounds.height());
    // Center the number inside the bounds
    val x = (bounds.width() - textBounds.width()) / 2f;
    // y is the gap from the bottom up to the baseline, plus a 0.5dp nudge upward. For example,
    // with bounds 20px high and text 8px high, y = 6px + 0.5dp, and the baseline sits that far
    // above bounds.bottom.
    val y = (bounds.height() - textBounds.height()) / 2f + Dimens.dpToPx(0.5f);
    canvas.drawText(
        number.toString(),
        bounds.left + x,
        bounds.bottom - y,
        paint
    )
  }

  /**
   * Alpha and the color filter apply only to the number paint, not to the wrapped drawable.
   */
  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
    invalidateSelf()
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }
}
