/*
 * Draws a span's text inside a rounded-rectangle tag with an optional outline and an optional
 * fill. getSize measures the text in a monospace copy of the line's paint, stores the width
 * including padding and stroke, and pads the line's font metrics. draw builds the tag rectangle
 * from that stored width and the line's top and bottom, then draws the text over it, so getSize
 * must run before draw.
 */
package app.store.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import app.ui.dimen.DimenUtil;

public class RoundTagSpan extends ReplacementSpan {

    // 边框颜色
    public int strokeColor;
    // 文字颜色
    public int textColor;
    // 填充颜色
    public int fillColor;
    public float[] padding; // left, top, right, bottom
    public Paint paint;
    public RectF rect;
    public float strokeWidth;
    public float cornerRadius;

    /**
     * Set by getSize and read by draw; it stays zero until the span has been measured.
     */
    public float width; // width of rect

    public RoundTagSpan(int strokeColor, int textColor) {
        this(strokeColor, -1, textColor);
    }

    public RoundTagSpan(int strokeColor, int fillColor, int textColor) {
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.padding = new float[]{2f, 2f, 2f, 2f};
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();
        this.strokeWidth = DimenUtil.toPxFloat(0.5f);
        cornerRadius = DimenUtil.toPx(2);
    }

    // padding [left, top, right, bottom]
    public void setPadding(int left, int top, int right, int bottom) {
        // Left and right padding are part of the stored width, so a change shows fully only after
        // the span is measured again.
        padding = new float[]{left, top, right, bottom};
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        this.paint.reset();
        this.paint.set(paint);
        this.paint.setTypeface(Typeface.MONOSPACE);
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeWidth(strokeWidth);
        // Vertically, the rectangle is inset from the line's top and bottom by the stroke width
        // plus the top or bottom padding, which offsets the padding getSize added to the metrics.
        rect.set(
                x + strokeWidth, top + strokeWidth + padding[1],
                x + width - strokeWidth, bottom - strokeWidth - padding[3]
        );
        // Both checks run in order, so when both colors are given the stroke setup comes last and
        // only an outline in strokeColor is drawn. With -1 for both, the copied paint's style and
        // color stay.
        if (fillColor != -1) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(fillColor);
        }
        if (strokeColor != -1) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(strokeColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, this.paint);

        // paint text, x增加padding
        this.paint.setColor(textColor);
        this.paint.setStyle(Paint.Style.FILL);
        // The text starts after the left padding and stroke, on the line's baseline y.
        canvas.drawText(text, start, end,
                x + padding[0] + strokeWidth, y, this.paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        this.paint.reset();
        this.paint.set(paint);
        this.paint.setTypeface(Typeface.MONOSPACE);
        // width includes padding left and right
        int width = (int) (this.paint.measureText(text, start, end)
                + padding[0] + padding[2] + strokeWidth * 2);

        Paint.FontMetricsInt fontMetricsInt = this.paint.getFontMetricsInt();
        this.width = width;
        if (fm != null) {
            // set font metrics to calculate font height for correct vertical position
            fm.ascent = (int) (fontMetricsInt.ascent - padding[1]);
            fm.descent = (int) (fontMetricsInt.descent + padding[3]);
            fm.top = (int) (fontMetricsInt.top - padding[1]);
            fm.bottom = (int) (fontMetricsInt.bottom + padding[3]);
        }

        return width;
    }
}
