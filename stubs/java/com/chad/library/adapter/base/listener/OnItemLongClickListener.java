// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Added with RecyclerView.addOnItemTouchListener; called when a row is long-pressed. */
public abstract class OnItemLongClickListener extends SimpleClickListener {

    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    final void dispatch(BaseQuickAdapter adapter, View view, int position, boolean child, boolean longPress) {
        if (!child && longPress) {
            onSimpleItemLongClick(adapter, view, position);
        }
    }
}
