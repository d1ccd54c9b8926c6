/*
 * Adds 58 dp of empty space below the last item of a RecyclerView only, leaving the offsets of
 * every other item as the superclass set them.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.dimen.DimenUtil

class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // No extra space is added while the RecyclerView has no adapter.
        parent.adapter?.let { adapter ->
            if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.bottom = (DimenUtil.dpToPx(58f)).toInt()
            }
        }
    }
}
