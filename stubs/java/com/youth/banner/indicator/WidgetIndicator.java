// Stand-in for com.youth.banner.indicator.WidgetIndicator (not in the served banner 2.2.2): only the members this app calls.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** A banner indicator drawn as a row of dots, the current one in the selected colour. */
public class WidgetIndicator extends BaseIndicator {

    public WidgetIndicator(Context context) {
        super(context);
    }

    public WidgetIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        int width = (count - 1) * (config.getIndicatorSpace() + config.getNormalWidth()) + config.getSelectedWidth();
        int height = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float cy = getMeasuredHeight() / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(left + width / 2f, cy, width / 2f, mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
