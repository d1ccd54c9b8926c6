/*
 * Turns raw touch events on a RecyclerView into item click and long-click callbacks.
 * onInterceptTouchEvent binds to the RecyclerView it receives, building a new gesture detector
 * when that view changes. It feeds events to the detector only when the touched child is clickable
 * or long-clickable. The detector's listener finds the child under the touch point and calls
 * onItemClick or onItemLongClick with the holder's adapter position, which can be
 * RecyclerView.NO_POSITION while the holder is being removed.
 */
package app.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

public class RecyclerItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public GestureDetectorCompat gestureDetector;
    public RecyclerView recyclerView;

    /**
     * Both callbacks read recyclerView, which is assigned only in onInterceptTouchEvent.
     */
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                onItemLongClick(holder, holder.getAdapterPosition());
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder holder = childView != null ? recyclerView.getChildViewHolder(childView) : null;
            if (holder != null) {
                onItemClick(holder, holder.getAdapterPosition());
            }

            return true;
        }
    };

    // expected to be overridden by subclasses
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // Without an override, a single tap on an item throws a NullPointerException from inside
        // the gesture callback.
        throw null;
    }

    /**
     * Long presses do nothing unless a subclass overrides this.
     */
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    final public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector is rebuilt only when the RecyclerView changes, so its state carries across
        // all events of one gesture.
        if (recyclerView != rv) {
            gestureDetector = new GestureDetectorCompat(rv.getContext(), gestureListener);
            gestureDetector.setIsLongpressEnabled(true);
            recyclerView = rv;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            if (child.isClickable() || child.isLongClickable()) {
                gestureDetector.onTouchEvent(e);
            }
        }
        // Always false, so the RecyclerView keeps its own scrolling and the detector only observes
        // events.
        return false;
    }

    @Override
    final public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // gestureDetector is created in onInterceptTouchEvent, so this relies on that method
        // having run first.
        gestureDetector.onTouchEvent(e);
    }
}
