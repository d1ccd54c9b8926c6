/*
 * Fills a curved band along the bottom edge of a frame layout, drawn over its children. The
 * constructor reads the band's height, direction and color from XML. onSizeChanged builds the
 * closed path for the current size, and dispatchDraw fills that stored path. Changing arcHeight or
 * arcDirection later has no visible effect until the size changes again.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import elritix.io.component.R;

public class ArcEdgeLayout extends FrameLayout {

    public int arcHeight;
    public int arcDirection;
    public int arcColor;

    public Paint paint;
    public Path path;

    public ArcEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcEdgeLayout);
        arcDirection = typedArray.getInt(R.styleable.ArcEdgeLayout_elritix_arc_direction, 0);
        arcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcEdgeLayout_elritix_arc_height, 0);
        arcColor = typedArray.getColor(R.styleable.ArcEdgeLayout_elritix_arc_color, Color.WHITE);
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        path = new Path();
    }

    /**
     * The path is filled after super.dispatchDraw, so the band lands on top of the children rather
     * than under them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        //抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG |
                        Paint.FILTER_BITMAP_FLAG |
                        Paint.DITHER_FLAG));

        super.dispatchDraw(canvas);

        canvas.save();

        paint.setColor(arcColor);

        canvas.drawPath(path, paint);

        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //向下为凸弧为1
        //向上为凸弧为-1
        int direType = (arcDirection == 0) ? -1 : 1;

        int w2 = getMeasuredWidth();
        int h2 = getMeasuredHeight();

        path.reset();

        //A点在左下角
        path.moveTo(0, h2);

        // For example, with height 300 and arcHeight 20 the control point sits at y 260, so the
        // curve's midpoint is at 280. The filled shape therefore bulges up 20 px between the two
        // bottom corners.
        if (arcDirection == 0) {
            //贝塞尔曲线
            path.quadTo(w2 / 2f,//控制点x坐标，即C点坐标
                    h2 + direType * arcHeight * 2,//控制点y坐标，即C点坐标
                    w2,//终点D点x坐标，即D点坐标
                    h2);//终点D点y坐标，即D点坐标

        } else {

            // The corners rise to h2 minus arcHeight, while the control point at h2 plus arcHeight
            // pulls the curve's midpoint back down to exactly h2. The two lines below run one
            // pixel past the bottom edge, so the fill leaves no gap there.
            path.lineTo(0, h2 - arcHeight);

            path.quadTo(w2 / 2f, h2 + arcHeight,
                    w2, h2 - arcHeight);
            path.lineTo(w2, h2 + 1);
            path.lineTo(0, h2 + 1);
        }
        path.close();
    }

}
