/*
 * Adds a 12 dp top offset above every list row, converted to pixels by DimenUtil, to space the
 * items apart.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dimen.DimenUtil

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = DimenUtil.dpToPx(12)
    }
}
