/*
 * Acts as a template for page-turn drawing: draw handles the still-frame cases itself and hands
 * the rest to the subclass's drawTurn. getShadowWidth lets the caller lengthen the travel
 * distance.
 */
package reader.core.view.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws a page turn. bottom stays under, top is the page that moves: its trailing edge sits at
 * offset (x, or y for vertical turns), so offset 0 shows bottom alone and the full size shows top
 * alone. When animating is false only bottom is drawn.
 */
public abstract class AnimatorRender {

    public void draw(Canvas canvas, Bitmap bottom, Bitmap top, float offsetX, float offsetY, boolean animating) {
        // With no bottom page the canvas is left untouched.
        if (bottom == null) {
            return;
        }
        // A missing top page also falls back to the still frame, so drawTurn always receives two
        // bitmaps.
        if (!animating || top == null) {
            canvas.drawBitmap(bottom, 0f, 0f, null);
            return;
        }
        drawTurn(canvas, bottom, top, offsetX, offsetY);
    }

    protected abstract void drawTurn(Canvas canvas, Bitmap bottom, Bitmap top, float offsetX, float offsetY);

    /** How far past the edge the moving page travels so that its shadow leaves the screen too. */
    public int getShadowWidth() {
        return 0;
    }
}
