/*
 * Applies the same equal-width grid offsets as GridSpacingDecoration, with its own Builder of dp
 * values that are converted to pixels on each layout pass. The exception is the item at adapter
 * position 6, which gets a special right offset when it sits in column 2. The first row gets its
 * own top value, later rows share another, and the last rows get a bottom value.
 */
package app.ui.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dimen.DimenUtil

/**
 * self-use: adjustable spacing of GridLayoutManager
 */
class GridSpacingSpecialDecoration(private val config: Builder) : RecyclerView.ItemDecoration() {

    /**
     * Sizes are in dp. build() passes this builder itself, so setter calls made afterwards still
     * change what the decoration reads.
     */
    class Builder {
        private var spacing = 0 // base dp
        private var edge = 0 // base dp
        private var firstRowTop = 0 // base dp
        private var rowTop = 0 // base dp
        private var bottom = 0 // base dp

        fun setSpacingAndRowTop(spacing: Int, rowTop: Int): Builder {
            this.spacing = spacing
            this.rowTop = rowTop
            return this
        }

        fun setEdge(edge: Int): Builder {
            this.edge = edge
            return this
        }

        fun setFirstRowTopAndBottom(firstRowTop: Int, bottom: Int): Builder {
            this.firstRowTop = firstRowTop
            this.bottom = bottom
            return this
        }

        fun getSpacing(): Int {
            return spacing
        }

        fun getBottom(): Int {
            return bottom
        }

        fun getEdge(): Int {
            return edge
        }

        fun getFirstRowTop(): Int {
            return firstRowTop
        }

        fun getRowTop(): Int {
            return rowTop
        }

        fun build(): GridSpacingSpecialDecoration {
            return GridSpacingSpecialDecoration(this)
        }
    }


    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutManager = parent.layoutManager
        val sumOfItems = parent.adapter?.itemCount ?: 0

        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val itemPosition = parent.getChildAdapterPosition(view)
            val currentSpanNo = itemPosition % spanCount

            val edgeF = DimenUtil.dpToPx(config.getEdge().toFloat())
            val spacingF = DimenUtil.dpToPx(config.getSpacing().toFloat())

            // 6 % spanCount == 2 holds only for a span count of 4, so this branch runs only in a
            // 4-column grid. Left uses the column-2 formula and right uses the column-3 one, which
            // works out to edge. With edge 16px and spacing 8px, the total inset is 14, left is 4
            // and right is 16 instead of the usual 10.
            if (itemPosition == 6 && currentSpanNo == 2) {
                // item 6 in span 2 takes its right offset from the next span
                outRect.left = (currentSpanNo * (spacingF - (2 * edgeF + (spanCount - 1) * spacingF) / spanCount) +
                        edgeF).toInt()
                outRect.right = (
                        4 * (2 * edgeF + (spanCount - 1) * spacingF) / spanCount -
                                3 * spacingF - edgeF).toInt()
            } else {

                val currentSpanNoF = currentSpanNo.toFloat()
                // total = (2*edge + (spanCount-1)*spacing)/spanCount, left = edge + col*(spacing -
                // total) and right = (col+1)*total - col*spacing - edge, so neighbouring columns
                // are exactly spacing apart.
                outRect.left = ((spacingF - (2 * edgeF + (spanCount - 1) * spacingF) / spanCount) *
                        currentSpanNoF + edgeF).toInt()
                outRect.right = ((
                        (currentSpanNo + 1) * (2 * edgeF + (spanCount - 1) * spacingF) / spanCount -
                                currentSpanNoF * spacingF - edgeF).toInt())
            }

            if (itemPosition < spanCount) {
                outRect.top = DimenUtil.dpToPx(config.getFirstRowTop().toFloat()).toInt()
            } else {
                outRect.top = DimenUtil.dpToPx(config.getRowTop().toFloat()).toInt()
            }


            // Positions from (count/spanCount)*spanCount - spanCount onward get the bottom value,
            // for example 6..9 for 10 items in 3 spans. All other items keep super's zero.
            if (itemPosition >= sumOfItems / spanCount * spanCount - spanCount) {
                outRect.bottom = DimenUtil.dpToPx(config.getBottom().toFloat()).toInt()
            }
        }

    }
}
