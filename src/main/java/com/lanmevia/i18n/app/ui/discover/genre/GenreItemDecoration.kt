/*
 * Spaces a two-column grid so that every cell gets a top gap and the two columns get a gap between
 * them, built from one half on each side.
 */
package com.lanmevia.i18n.app.ui.discover.genre

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dimen.DimenUtil.toPx

class GenreItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.top = toPx(10.0f).toInt()
        // Even adapter positions are treated as the left column and pad on the right, odd ones pad
        // on the left, so the middle gap totals toPx(10.0f).
        if (position % 2 == 0) {
            outRect.right = toPx(5.0f).toInt()
        } else {
            outRect.left = toPx(5.0f).toInt()
        }
    }
}
