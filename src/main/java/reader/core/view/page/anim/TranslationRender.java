/*
 * Draws top so that it ends exactly where bottom starts at offsetX, so both pages move together
 * with no gap and no overlap.
 */
package reader.core.view.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Both pages slide sideways side by side. */
public class TranslationRender extends AnimatorRender {
    @Override
    protected void drawTurn(Canvas canvas, Bitmap bottom, Bitmap top, float offsetX, float offsetY) {
        canvas.drawBitmap(bottom, offsetX, 0f, null);
        canvas.drawBitmap(top, offsetX - top.getWidth(), 0f, null);
    }
}
