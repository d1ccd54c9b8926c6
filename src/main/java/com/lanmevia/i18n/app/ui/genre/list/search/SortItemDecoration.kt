/*
 * An item decoration for the sort-chip row that keeps RecyclerView's default item offsets, which
 * are zero on every side.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.ui.search.SearchConditionAdapter

class SortItemDecoration(private val sortAdapter: SearchConditionAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.getChildAdapterPosition(view)
        sortAdapter.itemCount
    }
}
