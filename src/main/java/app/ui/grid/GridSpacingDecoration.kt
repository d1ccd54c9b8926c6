/*
 * Sets per-item offsets for a RecyclerView laid out by a GridLayoutManager, using dp values from
 * the nested Builder that are converted to pixels on every layout pass. The horizontal offsets
 * give the outer columns an edge margin and adjacent columns a fixed gap. Every item gets the same
 * total inset, so the columns stay equal in width. The first row and the last rows get their own
 * top and bottom values.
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
class GridSpacingDecoration(private val config: Builder) : RecyclerView.ItemDecoration() {

    /**
     * All sizes are kept in dp as given. build() hands over the builder itself, so the decoration
     * reads the builder's current values each time.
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

        fun build(): GridSpacingDecoration {
            return GridSpacingDecoration(this)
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
            // The column is the position modulo the span count, which matches the grid only while
            // each item spans one column.
            val currentSpanNo = itemPosition % spanCount

            val edgeF = DimenUtil.dpToPx(config.getEdge().toFloat())
            val spacingF = DimenUtil.dpToPx(config.getSpacing().toFloat())
            val currentSpanNoF = currentSpanNo.toFloat()

            // Each item's total inset is (2*edge + (spanCount-1)*spacing)/spanCount. left = edge +
            // col*(spacing - total) and right = (col+1)*total - col*spacing - edge, so the right
            // of one column plus the left of the next equals spacing. Example with 3 spans, edge
            // 16px and spacing 8px: total is 16, the lefts are 16, 8, 0 and the rights are 0, 8,
            // 16.
            outRect.left = ((spacingF - (2 * edgeF + (spanCount - 1) * spacingF) / spanCount) *
                    currentSpanNoF + edgeF).toInt()
            outRect.right = ((
                    (currentSpanNo + 1) * (2 * edgeF + (spanCount - 1) * spacingF) / spanCount -
                            currentSpanNoF * spacingF - edgeF).toInt())

            if (itemPosition < spanCount) {
                outRect.top = DimenUtil.dpToPx(config.getFirstRowTop().toFloat()).toInt()
            } else {
                outRect.top = DimenUtil.dpToPx(config.getRowTop().toFloat()).toInt()
            }

            // Starts at (count/spanCount)*spanCount - spanCount. With 10 items in 3 spans that is
            // positions 6..9, and with 9 items it is 6..8. Other items keep the zero bottom set by
            // super.
            if (itemPosition >= sumOfItems / spanCount * spanCount - spanCount) {
                outRect.bottom = DimenUtil.dpToPx(config.getBottom().toFloat()).toInt()
            }
        }
    }
}
