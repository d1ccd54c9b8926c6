/*
 * Lays children out as a grid of equal-width columns: it forces each child to one column's width,
 * then reuses FlowLayout's row wrapping and the inherited onLayout. It keeps its own gesture
 * detector and listener. onTouchEvent feeds only that detector, and setItemClickListener stores
 * into itemClickListener2, so the parent's tap handling receives no touches.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import elritix.io.component.R;
import elritix.io.component.util.ViewFinder;

/**
 * Grid layout is actually a {@link FlowLayout}.
 */

public class GridFlowLayout extends FlowLayout {

    /**
     * Defaults to 4 when the XML attribute is absent; setSpanCount changes it and requests a new
     * layout.
     */
    public int spanCount = 1;

    public ItemClickListener itemClickListener2;
    public GestureDetectorCompat gestureDetector2;

    public GridFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridFlowLayout);
        spanCount = a.getInt(R.styleable.GridFlowLayout_span_count, 4);
        a.recycle();

        gestureDetector2 = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                View view = ViewFinder.findChildAt(GridFlowLayout.this, x, y);
                if (null != view && null != itemClickListener2) {
                    int position = indexOfChild(view);
                    itemClickListener2.onItemClick(GridFlowLayout.this, view, position);
                    return true;
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        gestureDetector2.setIsLongpressEnabled(false);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As in FlowLayout, only an exact width spec gives a nonzero width here.
        int resolveWidth = resolveSize(0, widthMeasureSpec);

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int count = getChildCount();
        int childLeft = paddingLeft;
        int childTop = paddingTop;
        int lineHeight = 0;

        // Every column gets the same width
        int childWidth = (resolveWidth - paddingLeft - paddingRight - (spanCount - 1) * horizontalSpacing) / spanCount;
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The height spec is the parent's own, so each row still grows to its tallest
                // child.
                child.measure(childWidthSpec, heightMeasureSpec);
                final int childMeasuredWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                // A child that keeps the exact column width wraps after every spanCount children.
                if (childLeft + childMeasuredWidth + paddingRight > resolveWidth) {
                    childLeft = paddingLeft + childMeasuredWidth;
                    childTop += verticalSpacing + lineHeight;
                    lineHeight = childHeight;
                } else {
                    childLeft += childMeasuredWidth + horizontalSpacing;
                }
                lineHeight = Math.max(childHeight, lineHeight);
            }
        }

        final int wantedHeight = childTop + lineHeight + paddingBottom;
        setMeasuredDimension(resolveWidth, resolveSize(wantedHeight, heightMeasureSpec));


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector2.onTouchEvent(event);
    }

    /**
     * Sets a new item click listener.
     * Attention: this listener must be a {@link FlowLayout.ItemClickListener}
     */
    @Override
    public void setItemClickListener(ItemClickListener listener) {
        // The inherited itemClickListener stays null, since the parent's detector that reads it no
        // longer receives touches.
        this.itemClickListener2 = listener;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        requestLayout();
    }


}
