/*
 * onLayoutCompleted records the decorated height of every attached child by adapter position after
 * each layout, and computeVerticalScrollOffset sums those records for the positions above the
 * first visible one. A position never laid out counts as 0, so the offset is short until those
 * items have been seen.
 */
package com.lanmevia.i18n.app.ui.welfare.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager

/**
 * VirtualLayoutManager whose computeVerticalScrollOffset is the real pixel offset: the heights of
 * the items above the first visible one (remembered from earlier layouts) plus how far that item is
 * scrolled out at the top.
 */
class OffsetComputeLinearLayoutManager(context: Context) : VirtualLayoutManager(context) {

    private val heights = HashMap<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            // Decorated height includes item-decoration insets but not margins.
            heights[getPosition(child)] = getDecoratedMeasuredHeight(child)
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val first = findFirstVisibleItemPosition()
        val firstView = findViewByPosition(first) ?: return 0
        // Example: first visible position 3 with its top at -40, padding 0 and stored heights 100,
        // 120 and 80 gives 40 + 300 = 340.
        var offset = -getDecoratedTop(firstView) + paddingTop
        for (position in 0 until first) offset += heights[position] ?: 0
        return offset
    }
}
