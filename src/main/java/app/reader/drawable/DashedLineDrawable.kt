/*
 * Draws a single horizontal dashed line along the top edge of its bounds. The line is 0.8dp thick,
 * with 4dp dashes and 2dp gaps. The height of the bounds plays no part, and alpha and color filter
 * changes go to the line paint.
 */
package app.reader.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import app.ui.dimen.Dimens

class DashedLineDrawable : Drawable() {
  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  init {
    linePaint.color = Color.parseColor("#FFEE5533")
    linePaint.style = Paint.Style.STROKE
    linePaint.strokeWidth = Dimens.dpToPx(0.8f)
    linePaint.pathEffect = DashPathEffect(floatArrayOf(Dimens.dpToPx(4f), Dimens.dpToPx(2f)), 0f);
  }

  override fun draw(canvas: Canvas) {
    // Both ends sit at bounds.top, so with a stroke width the line is centred on the top edge and
    // half of it falls above the bounds.
    canvas.drawLine(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.top.toFloat(), linePaint)
  }

  override fun setAlpha(alpha: Int) {
    linePaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    linePaint.colorFilter = colorFilter
    invalidateSelf()
  }

  /**
   * Reports TRANSLUCENT because the gaps between dashes and the rest of the bounds stay
   * transparent.
   */
  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

}
