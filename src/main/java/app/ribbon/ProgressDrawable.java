/*
 * Draws a battery-shaped progress indicator in its bounds with one shared paint: a stroked body, a
 * small filled tab on the right, and a fill bar whose width is the progress percentage of the
 * body's inner width. Colour, alpha and filter changes go to that paint and trigger a redraw.
 */
package app.ribbon;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float progress = 100;

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setProgress(int progress) {
        // Negative input becomes 0, e.g. -5 gives max(0, -5) = 0.
        progress = Math.max(Math.max(0, progress), Math.min(100, progress));
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        // The body leaves h / 4 on the right for the tab; this is integer division, so h = 30
        // reserves 7 px.
        rect.set(bounds.left, bounds.top, bounds.right - h / 4, bounds.bottom);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, 2, 2, paint);

        // Draw the long 'head'.
        rect.set(rect.right, rect.top + h / 4f, rect.right + h / 4f, rect.top + h * 3 / 4f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, 2, 2, paint);

        float density = Resources.getSystem().getDisplayMetrics().density;
        // One dp of density insets the bar; e.g. w = 100, h = 40, density 2 and progress 50 give
        // cw = 50 * 88 / 100 = 44.
        float cw = progress * (w - h / 4 - density) / 100;
        rect.set(bounds.left + density, bounds.top + density, bounds.left + cw, bounds.bottom - density);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(rect, 2, 0, paint);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
