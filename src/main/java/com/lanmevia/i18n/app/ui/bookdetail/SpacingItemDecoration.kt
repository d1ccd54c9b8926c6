/*
 * Gives every item a 10 dp right offset; the other sides keep the zero that the base
 * getItemOffsets sets.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dimen.DimenUtil

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DimenUtil.dpToPx(10)
    }
}
