/*
 * Works like the horizontal slide but on the y axis: top's lower edge meets bottom's upper edge at
 * offsetY, and offsetX is ignored.
 */
package reader.core.view.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Both pages slide up or down, one above the other. */
public class VerticalRender extends AnimatorRender {
    @Override
    protected void drawTurn(Canvas canvas, Bitmap bottom, Bitmap top, float offsetX, float offsetY) {
        canvas.drawBitmap(bottom, 0f, offsetY, null);
        canvas.drawBitmap(top, 0f, offsetY - top.getHeight(), null);
    }
}
