/*
 * An image view that splits touches into two rectangular hit areas given as fractions of its size.
 * setAreas must run before any touch arrives, because onTouchEvent reads both rectangles and the
 * listener without null checks.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AreaClickView extends AppCompatImageView {
    public RectF firstArea, secondArea;
    public AreaClickListener listener;

    public AreaClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void setAreas(AreaClickListener listener, float[] area1, float[] area2) {
        this.listener = listener;
        // Each array is read as left, top, right, bottom, in fractions of the view's width and
        // height.
        this.firstArea = new RectF(area1[0], area1[1], area1[2], area1[3]);
        this.secondArea = new RectF(area2[0], area2[1], area2[2], area2[3]);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // Get relative coordinate.
            float px = x / getWidth();
            float py = y / getHeight();

            // The first area is tested first, so a touch where the two areas overlap counts as a
            // first-area click.
            if (firstArea.contains(px, py)) {
                listener.onFirstAreaClick();
                // Consuming the down event claims the rest of the gesture for this view.
                return true;
            }
            if (secondArea.contains(px, py)) {
                listener.onSecondAreaClick();
                return true;
            }
            // Outside both areas the listener is told, and the event still passes to the default
            // image-view handling.
            listener.onOutsideClick();
        }
        return super.onTouchEvent(event);
    }

    public interface AreaClickListener {
        void onFirstAreaClick();
        void onSecondAreaClick();
        void onOutsideClick();
    }

}
