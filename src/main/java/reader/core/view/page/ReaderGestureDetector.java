/*
 * Wraps the platform GestureDetector and forwards each of its callbacks to a single
 * OnGestureListener while tracking one touch sequence at a time. onTouchEvent copies the
 * ACTION_DOWN event and clears the scrolled and flung flags before the inner detector sees it. The
 * inner callbacks then set those flags. Once the detector has handled ACTION_UP or ACTION_CANCEL,
 * a drag that got no fling is given a synthetic one. All of this state describes a single gesture,
 * so events have to arrive in order from one view.
 */
package reader.core.view.page;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector that also ends every drag with onFling, with zero velocity when the finger
 * left too slowly for a real fling, so the listener can always settle a half-turned page.
 */
public class ReaderGestureDetector {

    public interface OnGestureListener extends GestureDetector.OnGestureListener {
    }

    private final GestureDetector detector;
    private final OnGestureListener listener;
    /**
     * Own copy of the last ACTION_DOWN, recycled when the next one arrives. It is passed as the
     * start event whenever the platform gives a null e1, and it is also the start event of the
     * synthetic fling.
     */
    private MotionEvent downEvent;
    private boolean scrolled;
    private boolean flung;

    public ReaderGestureDetector(Context context, final OnGestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return listener.onDown(e);
            }

            @Override
            public void onShowPress(MotionEvent e) {
                listener.onShowPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolled = true;
                return listener.onScroll(e1 != null ? e1 : downEvent, e2, distanceX, distanceY);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongPress(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flung = true;
                return listener.onFling(e1 != null ? e1 : downEvent, e2, velocityX, velocityY);
            }
        });
    }

    public void setLongPressEnabled(boolean enabled) {
        detector.setIsLongpressEnabled(enabled);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (downEvent != null) {
                // The previous copy is recycled before being replaced, otherwise every gesture
                // would leave one pooled MotionEvent unreleased.
                downEvent.recycle();
            }
            downEvent = MotionEvent.obtain(event);
            scrolled = false;
            flung = false;
        }
        boolean handled = detector.onTouchEvent(event);
        // This check runs after the detector, so a real fling on this ACTION_UP has already set
        // flung and no zero-velocity fling is added. For example, drag and then lift slowly:
        // onScroll sets scrolled, the detector sends no onFling, and onFling(down, up, 0, 0)
        // follows.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scrolled && !flung && downEvent != null) {
            flung = true;
            // The listener is called first so that || never skips it; the result is true if either
            // the detector or the fling reported handling.
            handled = listener.onFling(downEvent, event, 0f, 0f) || handled;
        }
        return handled;
    }
}
