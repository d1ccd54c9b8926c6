/*
 * Draws a span's text as a tag on a rounded background, filled either with a LinearGradient or
 * with a solid color. getSize measures the text in a monospace copy of the line's paint, adds
 * padding and stroke width, widens the line's font metrics by the vertical padding, and stores the
 * width in rect. draw reuses that stored width for the background and then draws the text in
 * textColor with the internal paint, so getSize must run before draw.
 */
package app.store.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import app.ui.dimen.DimenUtil;

public class GradientTagSpan extends ReplacementSpan {

    public LinearGradient gradient;
    // 背景颜色，渐变颜色优先，如果没有渐变色则使用背景色
    public int backgroundColor;
    // 文字颜色
    public int textColor;
    //四边宽度
    public float[] padding;
    //画笔
    public Paint paint;
    // 宽和高
    public RectF rect;
    public float strokeWidth;
    //圆角
    public float cornerRadius;

    public GradientTagSpan(int backgroundColor) {
        // -1 marks a color as unset: here the text color, and the background color in the
        // two-argument gradient constructor.
        this(null, backgroundColor, -1);
    }

    public GradientTagSpan(LinearGradient gradient, int textColor) {
        this(gradient, -1, textColor);
    }

    public GradientTagSpan(LinearGradient gradient, int backgroundColor, int textColor) {
        this.gradient = gradient;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.padding = new float[]{2f, 2f, 2f, 2f};
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();
        this.strokeWidth = 2;
        cornerRadius = DimenUtil.toPxUnit(0, 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (gradient != null) {
            /**
             * 保存原始shader
             */
            Shader oldShader = paint.getShader();
            // The gradient is drawn with the caller's paint; its previous shader is saved above
            // and put back after the background is drawn.
            paint.setShader(gradient);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            /**
             * 绘制渐变圆角背景
             */
            RectF rectF = new RectF(x + 2.5f, y + paint.ascent() - 2f, x + rect.right - strokeWidth, bottom - strokeWidth);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

            /**
             * 恢复原始shader
             */
            paint.setShader(oldShader);
        } else {
            this.paint.reset();
            this.paint.set(paint);
            this.paint.setTypeface(Typeface.MONOSPACE);
            this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStrokeWidth(strokeWidth);
            // rect.right holds the width from getSize; the background uses its own rectangle so
            // that width is kept for later draws.
            RectF bgRect = new RectF(
                    x + strokeWidth, top + strokeWidth,
                    x + rect.right - strokeWidth, bottom - strokeWidth
            );
            // With -1, the style and color copied from the line's paint are kept for the
            // background.
            if (backgroundColor != -1) {
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(backgroundColor);
            }
            canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, this.paint);
        }

        // paint text, x增加padding
        this.paint.setColor(textColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, start, end,
                x + padding[0] + strokeWidth, y, this.paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        this.paint.reset();
        this.paint.set(paint);
        this.paint.setTypeface(Typeface.MONOSPACE);
        // width includes padding left and right
        int width = (int) (this.paint.measureText(text, start, end)
                + padding[0] + padding[2] + strokeWidth * 2);

        Paint.FontMetricsInt fontMetricsInt = this.paint.getFontMetricsInt();
        // height calculated by font metrics
        int textHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        rect.set(0, 0, width, textHeight);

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
