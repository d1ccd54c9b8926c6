/*
 * create builds a new adapter on every call, so sections never share one. Codes not listed,
 * negative or unknown ones included, get NewBookSpanAdapter.
 */
package app.ui.newbook.layout

import app.delegate.AbstractBookAdapter

/**
 * Picks the body adapter of one new-book section by its typeCode (StoreRecommend.type), in step
 * with the store's AdapterFactory: 116 and 117 open with one full-width row over a grid, as
 * BookStatusAdapter and BookGridAdapter do there; every other code, 1 and 101 among them, opens
 * with a row of three covers over list rows, as CoverRowBookListAdapter does.
 */
object SectionAdapterFactory {

    fun create(typeCode: Int): AbstractBookAdapter = when (typeCode) {
        116, 117 -> NewBookHeaderAdapter()
        else -> NewBookSpanAdapter()
    }
}
