// Stand-in for MagicIndicator (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text tab drawn in textColor, with the part covered by the selection drawn in clipColor; the
 * covered part grows from one side as the tab is entered while the pager scrolls.
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {

    private String text = "";
    private int textColor;
    private int clipColor;
    private float clipPercent;
    private boolean clipFromLeft = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    /** Size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        if (clipPercent > 0) {
            canvas.save();
            float edge = getWidth() * clipPercent;
            if (clipFromLeft) {
                canvas.clipRect(0, 0, edge, getHeight());
            } else {
                canvas.clipRect(getWidth() - edge, 0, getWidth(), getHeight());
            }
            paint.setColor(clipColor);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The library's tab leaves onSelected and onDeselected empty and sets the clip only
        // through onEnter and onLeave. This stub fills or clears the whole clip at once when a
        // page is selected or deselected.
        clipPercent = 1;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        clipPercent = 0;
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        clipFromLeft = !leftToRight;
        clipPercent = 1 - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        clipFromLeft = leftToRight;
        clipPercent = enterPercent;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        return getLeft() + (getWidth() - (int) paint.measureText(text)) / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (getHeight() / 2f - (fm.bottom - fm.top) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (getWidth() + (int) paint.measureText(text)) / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (getHeight() / 2f + (fm.bottom - fm.top) / 2);
    }
}
