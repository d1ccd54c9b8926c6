/*
 * Gives the first row 15 dp of space above it, and every row 15 dp on the left and 26 dp on the
 * right, converted to pixels by DimenUtil.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dimen.DimenUtil

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = DimenUtil.dpToPx(15)
        }
        outRect.left = DimenUtil.dpToPx(15)
        outRect.right = DimenUtil.dpToPx(26)
    }
}
