/*
 * Turns touches on RecyclerView rows into click and long-press callbacks that subclasses override.
 * onInterceptTouchEvent builds a new gesture detector whenever it sees a different RecyclerView,
 * and it feeds the detector only events over clickable or long-clickable rows. It always returns
 * false, so scrolling and the rows' own touch handling go on. onTouchEvent uses that detector, so
 * it needs at least one interception first.
 */
package app.store;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

  public RecyclerView recyclerView;
  public GestureDetectorCompat gestureDetector;

  public RecyclerItemTouchListener() {
  }

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    // Rebinding on a new RecyclerView keeps the detector's context and the gesture callbacks'
    // lookups on the view now being touched.
    if (this.recyclerView != recyclerView) {
      this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), gestureListener);
      this.gestureDetector.setIsLongpressEnabled(true);
      this.recyclerView = recyclerView;
    }

    View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
    // Touches over empty space or over rows that are neither clickable nor long-clickable never
    // reach the detector here, so they produce no callback.
    if (childView != null && (childView.isClickable() || childView.isLongClickable())) {
      this.gestureDetector.onTouchEvent(motionEvent);
    }

    return false;
  }

  public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

  }

  public void onItemLongPress(RecyclerView.ViewHolder viewHolder, int position) {

  }

  public GestureDetector.OnGestureListener gestureListener =
      new GestureDetector.SimpleOnGestureListener() {
        @Override public void onLongPress(MotionEvent e) {
          View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
          if (child != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            // getAdapterPosition may be RecyclerView.NO_POSITION while the adapter's changes are
            // not yet laid out, so overrides should check it.
            onItemLongPress(viewHolder, viewHolder.getAdapterPosition());
          }
        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
          // 0 is RecyclerView.SCROLL_STATE_IDLE, so a tap that stops a fling or drag reports no
          // click.
          if (recyclerView.getScrollState() != 0) {
            return false;
          } else {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            onItemClick(viewHolder, viewHolder.getAdapterPosition());
            return true;
          }
        }
      };

  @Override
  public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    gestureDetector.onTouchEvent(motionEvent);
  }
}
