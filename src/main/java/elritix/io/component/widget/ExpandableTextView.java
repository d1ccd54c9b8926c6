/*
 * Draws text through a StaticLayout and cuts it off with an ellipsis after a set number of lines
 * until it is expanded. onMeasure records the spec size and calls relayout, which builds the full
 * layout and compares its line count with collapsedLines. When the text overflows while collapsed,
 * relayout rebuilds a shorter layout ending at the last allowed line. onDraw paints whichever
 * layout is stored, and toggle switches maxLines and the expanded flag.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import elritix.io.component.R;

public class ExpandableTextView extends View {

    public interface ToggleListener {
        void onToggle(boolean expand);
    }

    public CharSequence text;

    public boolean overflowing = false;
    public boolean expanded = false;
    public int visibleEnd;

    public TextPaint textPaint;
    public StaticLayout layout;

    public int lineCount;
    public int maxLines;

    /**
     * The line limit read from XML; unlike maxLines it stays fixed, so toggle can return to it
     * after expanding.
     */
    public int collapsedLines;

    public ToggleListener toggleListener;
    /**
     * These views become visible while the text is cut and INVISIBLE otherwise, so they keep their
     * space. This class only reads the set.
     */
    public Set<View> siblingViews = new HashSet<>();

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        int textColor = typedArray.getColor(R.styleable.ExpandableTextView_android_textColor, Color.BLACK);
        // The fallback 16 is raw pixels, not sp, because getDimensionPixelSize returns its default
        // unchanged.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_android_textSize, 16);
        maxLines = typedArray.getInt(R.styleable.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);
        text = typedArray.getText(R.styleable.ExpandableTextView_android_text);

        collapsedLines = maxLines;

        if (null != text) visibleEnd = text.length();

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        typedArray.recycle();

    }

    public void relayout() {
        // With no text the stored layout is left as it is; after setText that layout is null, so
        // onMeasure falls back to padding height alone.
        if (null == text || text.length() == 0) return;

        final int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        layout = buildLayout(contentWidth, false);

        lineCount = layout.getLineCount();

        overflowing = lineCount > collapsedLines;
        if (overflowing && !expanded) {
            // While collapsed, maxLines equals collapsedLines. For example, with 3 lines and text
            // that wraps to 5, visibleEnd is the end of line index 2, and the second build lays
            // out only the text up to there, with an END ellipsis.
            visibleEnd = layout.getLineVisibleEnd(maxLines - 1);
            layout = buildLayout(contentWidth, true);
            showSiblings();
        } else hideSiblings();

    }

    public final void hideSiblings() {
        for (View view : siblingViews)
            view.setVisibility(INVISIBLE);
    }

    public final void showSiblings() {
        for (View view : siblingViews)
            view.setVisibility(VISIBLE);
    }

    public final StaticLayout buildLayout(int contentWidth, boolean trim) {
        if (trim) {
            // Text up to the last visible line, ending with an ellipsis
            return new StaticLayout(
                    text,
                    0,
                    visibleEnd,
                    textPaint,
                    contentWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.5f,
                    0,
                    false,
                    TextUtils.TruncateAt.END,
                    contentWidth / 2);
        } else {
            return new StaticLayout(
                    text,
                    0,
                    text.length(),
                    textPaint,
                    contentWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.5f,
                    0,
                    false);
        }
    }

    public void clearLayout() {
        if (null != layout) {
            layout = null;
        }
    }

    public void toggle() {
        // expanded flips only after setMaxLines, but requestLayout merely schedules the measure,
        // so relayout reads the new flag when it runs.
        if (!expanded) {
            setMaxLines(Integer.MAX_VALUE);
            if (null != toggleListener) toggleListener.onToggle(true);
        } else {
            setMaxLines(collapsedLines);
            if (null != toggleListener) toggleListener.onToggle(false);
        }
        expanded = !expanded;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != layout) {
            canvas.save();
            // A StaticLayout draws from 0,0, so the canvas is shifted by the padding first.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int contentWidth = measureWidth - getPaddingLeft() - getPaddingRight();

        // relayout reads getMeasuredWidth(), so record this spec's size before building.
        setMeasuredDimension(measureWidth, measuredHeight);

        // The layout is rebuilt when it is missing, when the content width changed, or when its
        // line count differs from maxLines. While expanded, maxLines is Integer.MAX_VALUE, so that
        // last test rebuilds on every measure.
        if (layout == null) {
            relayout();
        } else if (layout.getWidth() != contentWidth || maxLines != layout.getLineCount()) {
            relayout();
        }

        if (null == layout) {
            final int paddingHeight = getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(measureWidth, widthMeasureSpec),
                    resolveSize(paddingHeight, heightMeasureSpec));
        } else {
            // The wanted size wraps the built layout plus padding, and resolveSize then clamps it
            // to the parent's spec.
            final int paddingWidth = layout.getWidth() + getPaddingLeft() + getPaddingRight();
            final int paddingHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(paddingWidth, widthMeasureSpec),
                    resolveSize(paddingHeight, heightMeasureSpec));
        }
    }

    public void setMaxLines(int maxLine) {
        maxLines = maxLine;
        requestLayout();
        postInvalidate();
    }

    public void setText(CharSequence s) {
        text = s;
        if (null != s) visibleEnd = text.length();
        // Dropping the layout makes the next onMeasure rebuild it from the new text.
        clearLayout();
        requestLayout();
        invalidate();
    }

    public void setToggleListener(ToggleListener listener) {
        toggleListener = listener;
    }


}
