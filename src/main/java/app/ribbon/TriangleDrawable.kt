/*
 * Draws a filled ribbon tail in one fixed colour across the drawable's bounds: a rectangle whose
 * bottom edge is cut by a V notch that reaches up a third of the height at the horizontal center.
 * With bounds of 90 by 60 at the origin, the path visits (0,0), (90,0), (90,60), (45,40) and
 * (0,60).
 */
package app.ribbon

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class TriangleDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.color = Color.parseColor("#D22F3D")
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // The path is rebuilt from the current bounds on every draw, so a bounds change needs no
        // extra state.
        val path = Path()
        path.moveTo(bounds.left.toFloat(), bounds.top.toFloat())
        path.rLineTo(bounds.width().toFloat(), 0f)
        path.rLineTo(0f, bounds.height().toFloat())
        // ribbon shape: notch up to the center, then down to the bottom-left corner
        path.rLineTo(-bounds.width().toFloat() / 2, -bounds.height().toFloat() / 3)
        path.rLineTo(-bounds.width().toFloat() / 2, bounds.height().toFloat() / 3)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // Invalidating makes the host redraw, so the new alpha shows at once.
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
