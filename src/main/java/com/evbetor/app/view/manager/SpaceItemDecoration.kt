/*
 * Adds 8dp to the left and right of every item, so adjacent items in a horizontal list sit 16dp
 * apart. Top and bottom keep the zero that the base call sets.
 */
package com.evbetor.app.view.manager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dimen.DimenUtil

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DimenUtil.dp2px(8)
        outRect.left = DimenUtil.dp2px(8)
    }
}
