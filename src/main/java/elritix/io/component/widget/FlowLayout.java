/*
 * Arranges children left to right, wraps them into rows, and reports taps on a child to a
 * listener. onMeasure and onLayout walk the children with the same wrap rule, so the measured
 * height matches the rows placed. Each row is as tall as its tallest child. Touches go to a
 * gesture detector that confirms a single tap and looks up the child under it.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;

import elritix.io.component.R;
import elritix.io.component.util.ViewFinder;

public class FlowLayout extends ViewGroup {
    public int horizontalSpacing;
    public int verticalSpacing;

    public ItemClickListener itemClickListener;

    public GestureDetectorCompat gestureDetector;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontal_spacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_vertical_spacing, 0);
        } finally {
            a.recycle();
        }
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                View view = ViewFinder.findChildAt(FlowLayout.this, x, y);
                if (null != view && null != itemClickListener) {
                    int position = indexOfChild(view);
                    itemClickListener.onItemClick(FlowLayout.this, view, position);

                    return true;
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        gestureDetector.setIsLongpressEnabled(false);

    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;

        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        final int paddingRight = getPaddingRight();

        final int childCount = getChildCount();
        //lineHeight为每一行的高度
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                // Rows break using the measured widths from onMeasure. Example: width 300, padding
                // 10 on each side, children 100 wide and spacing 20. The second child ends at 230,
                // plus padding 240, so it fits; the third would reach 360 and moves to a new row.
                if (childLeft + childWidth + paddingRight > width) {
                    childLeft = getPaddingLeft();
                    // The row advances by the finished row's height plus spacing. The new row then
                    // starts from this child's height.
                    childTop += verticalSpacing + lineHeight;
                    lineHeight = childHeight;
                }
                lineHeight = Math.max(childHeight, lineHeight);
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                childLeft += childWidth + horizontalSpacing;
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 0 as the wanted size, resolveSize returns the spec size only for EXACTLY; AT_MOST
        // and UNSPECIFIED both resolve to 0. The row width therefore comes from an exact width
        // given by the parent.
        int resolveWidth = resolveSize(0, widthMeasureSpec);

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int count = getChildCount();
        int childLeft = paddingLeft;
        int childTop = paddingTop;
        int lineHeight = 0;


        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            if (childLeft + childWidth + paddingRight > resolveWidth) {
                // Unlike onLayout, this branch adds the wrapped child's width and the spacing in
                // one step, because the child is not placed here.
                childLeft = paddingLeft + childWidth + horizontalSpacing;
                childTop += verticalSpacing + lineHeight;
                lineHeight = childHeight;
            } else {
                childLeft += childWidth + horizontalSpacing;
            }
            lineHeight = Math.max(childHeight, lineHeight);
        }
        // The last row is still open when the loop ends, so its height is added afterwards.
        final int wantedHeight = childTop + lineHeight + paddingBottom;
        setMeasuredDimension(resolveWidth, resolveSize(wantedHeight, heightMeasureSpec));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the layout is handed to the detector, and its result decides whether the
        // layout keeps the gesture.
        return gestureDetector.onTouchEvent(event);
    }


    /**
     * Neither spacing setter requests a new layout, so a change shows only at the next measure
     * pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }


    public interface ItemClickListener {
        void onItemClick(View parent, View child, int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
