/*
 * Sizes a frame layout to a fixed width-to-height ratio taken from a comma-separated XML
 * attribute. loadAttributes parses the ratio once, at construction. onMeasure derives one side
 * from whichever side the parent fixes exactly, then measures each non-gone child to that exact
 * size. Without a valid ratio it measures like a plain FrameLayout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import elritix.io.component.R;

public class AspectRatioLayout extends FrameLayout {

    public float ratioWidth;
    public float ratioHeight;


    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);

        String aspectRatio = typedArray.getString(R.styleable.AspectRatioLayout_ARL_aspect_ratio);

        if (aspectRatio != null) {
            // Only two runs of digits joined by one comma are accepted, such as "16,9". Anything
            // else, including spaces or decimals, leaves both parts at 0, and onMeasure treats
            // that as no ratio.
            if (aspectRatio.matches("\\d+,\\d+")) {
                String[] ratioString = aspectRatio.split(",");
                ratioWidth = Float.parseFloat(ratioString[0]);
                ratioHeight = Float.parseFloat(ratioString[1]);
            }
        }
        typedArray.recycle();
    }

    public float getAspectRatio() {
        return ratioWidth / ratioHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
            int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

            int finalWidth;
            int finalHeight;

            // An exact width wins over an exact height. For example, width 360 with ratio 16,9
            // gives height (int)(360 * 0.5625) = 202. If neither side is exact, both sides come
            // out 0.
            if (widthMode == MeasureSpec.EXACTLY) {
                finalWidth = originalWidth;
                finalHeight = (int) (originalWidth * (ratioHeight / ratioWidth));
            } else if (heightMode == MeasureSpec.EXACTLY) {
                finalHeight = originalHeight;
                finalWidth = (int) (originalHeight * (ratioWidth / ratioHeight));
            } else {
                finalWidth = 0;
                finalHeight = 0;
            }

            // Each child receives the final size, minus this layout's padding and the child's own
            // margins, as an exact spec.
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView.getVisibility() != GONE) {
                    measureChildWithMargins(childView, MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY), 0, MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY), 0);
                }
            }

            setMeasuredDimension(finalWidth, finalHeight);
        }
    }
}
