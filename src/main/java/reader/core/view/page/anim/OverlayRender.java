/*
 * Draws bottom at rest and slides top in from the left with its right edge at offsetX. It then
 * darkens a strip of bottom just right of that edge.
 */
package reader.core.view.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/** The moving page covers the still one and casts a shadow on it. */
public class OverlayRender extends AnimatorRender {
    private static final int SHADOW_WIDTH = 30;

    private final Paint shadowPaint = new Paint();

    @Override
    protected void drawTurn(Canvas canvas, Bitmap bottom, Bitmap top, float offsetX, float offsetY) {
        int width = top.getWidth();
        canvas.drawBitmap(bottom, 0f, 0f, null);
        // Example: with a width of 720 and offsetX 300, top is drawn at x -420 and covers the left
        // 300 pixels.
        canvas.drawBitmap(top, offsetX - width, 0f, null);
        // The shadow is drawn only while part of its 30-pixel strip can be on screen, that is for
        // offsetX above -30 and below the page width.
        if (offsetX > -SHADOW_WIDTH && offsetX < width) {
            shadowPaint.setShader(new LinearGradient(offsetX, 0f, offsetX + SHADOW_WIDTH, 0f,
                    0x66000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawRect(offsetX, 0f, offsetX + SHADOW_WIDTH, top.getHeight(), shadowPaint);
        }
    }

    @Override
    public int getShadowWidth() {
        return SHADOW_WIDTH;
    }
}
