/*
 * Tab title view for a MagicIndicator navigator. It swaps colour, size and typeface when its tab
 * is selected or deselected, and reports where its text is drawn so an indicator can match the
 * text instead of the whole view. onEnter and onLeave are empty, so the change happens at once
 * rather than following the scroll. Both colours start at 0, which is fully transparent, so the
 * setters need to run before the first selection callback.
 */
package app.ui.widget.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 纯色文本, 用于切换选中未选中时的色值变化
 */
public class TabTextView extends AppCompatTextView implements IMeasurablePagerTitleView {
    public int normalColor;
    public int selectedColor;
    /**
     * 0 means no size was given, and the selection callbacks then reuse getTextSize().
     */
    public float normalTextSize = 0;
    public float selectedTextSize = 0;
    public boolean bold = true;

    public TabTextView(Context context, boolean bold) {
        super(context, null);
        this.bold = bold;
        initView(context);
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Adds 35 dp of horizontal padding on each side, converted to pixels for the screen
        // density.
        int dp = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 35.0);
        setPadding(dp, 0, dp, 0);
        //设置单行显示
        setSingleLine();
        //设置...显示位置
        setEllipsize(TextUtils.TruncateAt.END);
    }

    //设置选中和未选中的字体大小
    public void setTextSizes(int normalSize, int selectedSize) {
        normalTextSize = normalSize;
        selectedTextSize = selectedSize;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (bold) setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        else setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                normalTextSize == 0 ? getTextSize() : normalTextSize);
        setTextColor(selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (bold) setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        else setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                selectedTextSize == 0 ? getTextSize() : selectedTextSize);
        setTextColor(normalColor);
    }

    @Override
    public int getContentBottom() {
        // Uses the font's full extent, bottom minus top, centred on the view; e.g. height 100 with
        // a 40 px extent gives 50 + 20 = 70.
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float wordHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 + wordHeight / 2);
    }

    /**
     * 获取需要显示内容的真实左边位置
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        // Centres the measured text width on the view's centre in parent coordinates; e.g. left
        // 200, width 120 and text 60 wide give 200 + 60 - 30 = 230.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    /**
     * 获取需要显示内容的真实右边位置
     */
    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        // Uses the same sums as getContentLeft but adds half the text width: 200 + 60 + 30 = 290.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float wordHeight = fm.bottom - fm.top;
        // With the same numbers as getContentBottom this gives 50 - 20 = 30.
        return (int) (getHeight() / 2 - wordHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
