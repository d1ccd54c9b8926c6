/*
 * Pager tab title for MagicIndicator that swaps color, typeface and optionally text size when its
 * tab is selected or deselected. The navigator calls onSelected and onDeselected; onEnter and
 * onLeave do nothing, so changes are instant rather than blended while scrolling. The getContent*
 * methods report the bounds of the drawn text, centered in the view, so an indicator can be sized
 * to the text rather than to the whole tab.
 */
package app.ui.status;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ColorTextView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Colors default to 0, fully transparent, until the setters are called.
     */
    public int selectedColor;
    public int normalColor;
    /**
     * Zero means no size is applied on selection changes.
     */
    public float normalTextSize = 0;
    public float selectedTextSize = 0;
    public boolean bold = true;

    public ColorTextView(Context context) {
        super(context, null);
        initView(context);
    }

    /**
     * Centered single-line text with 10dp side padding, ellipsized at the end when it is too wide.
     */
    public final void initView(Context context) {
        setGravity(Gravity.CENTER);

        int paddingH = UIUtil.dip2px(context, 10);
        setPadding(paddingH, 0, paddingH, 0);

        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Stored as sp values for setTextSize.
     */
    public void setTextSizes(int normalTextSize, int selectedTextSize) {
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // 未设置字号时保持当前字号
        if (selectedTextSize != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
        }
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The typeface is set on the paint directly, while onDeselected uses setTypeface.
        if (bold) {
            getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            getPaint().setTypeface(Typeface.DEFAULT);
        }
        // 未设置字号时保持当前字号
        if (normalTextSize != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        }
        setTextColor(selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    /**
     * Horizontal center of the view in parent coordinates minus half the measured text width; e.g.
     * left 100, width 200 and text 80 wide give 160, and getContentRight gives 240.
     */
    @Override
    public int getContentLeft() {
        Paint paint = getPaint();
        // Measured on each call, so it reflects the current text and paint size.
        String str = getText().toString();
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        int w = rect.width();
        return getLeft() + getWidth() / 2 - w / 2;
    }

    /**
     * Uses getHeight, not getTop, so the value is relative to the view's own top; e.g. height 100
     * with font height 40 gives 30, and getContentBottom gives 70.
     */
    @Override
    public int getContentTop() {
        Paint paint = getPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Full font box from the top to the bottom metric, not the bounds of the current glyphs.
        float h = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - h / 2);
    }

    @Override
    public int getContentRight() {
        Paint paint = getPaint();
        String str = getText().toString();
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        int w = rect.width();
        return getLeft() + getWidth() / 2 + w / 2;
    }

    @Override
    public int getContentBottom() {
        Paint paint = getPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float h = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + h / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
