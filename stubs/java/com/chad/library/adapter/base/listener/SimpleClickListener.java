// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Shared base of the item touch listeners: watches taps and long presses on a RecyclerView bound
 * to a BaseQuickAdapter and reports the row (or the child view given to addOnClickListener) under
 * the finger, with its data position.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;
    private RecyclerView recyclerView;

    /** Overridden by the three listeners in this package. */
    abstract void dispatch(BaseQuickAdapter adapter, View view, int position, boolean child, boolean longPress);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    handle(e, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    handle(e, true);
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void handle(MotionEvent e, boolean longPress) {
        RecyclerView rv = recyclerView;
        View itemView = rv.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(itemView);
        if (!(vh instanceof BaseViewHolder) || !(vh.getBindingAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) vh.getBindingAdapter();
        int position = rv.getAdapter() == adapter ? vh.getLayoutPosition() : vh.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        position -= adapter.getHeaderLayoutCount();
        // Long presses are checked against the same child ids as taps, so a long press on a child
        // given to addOnClickListener goes out as a child event, and OnItemLongClickListener
        // ignores it. The library checks long presses against the ids given to
        // addOnLongClickListener, and otherwise reports a row long press.
        for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
            View child = itemView.findViewById(id);
            if (child != null && child.isShown()) {
                Rect rect = new Rect();
                child.getDrawingRect(rect);
                rv.offsetDescendantRectToMyCoords(child, rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    dispatch(adapter, child, position, true, longPress);
                    return;
                }
            }
        }
        dispatch(adapter, itemView, position, false, longPress);
    }
}
