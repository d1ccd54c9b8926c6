// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Added with RecyclerView.addOnItemTouchListener; called when a row is tapped. */
public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    final void dispatch(BaseQuickAdapter adapter, View view, int position, boolean child, boolean longPress) {
        if (!child && !longPress) {
            onSimpleItemClick(adapter, view, position);
        }
    }
}
