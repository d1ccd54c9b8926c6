/*
 * Store list screen states: idle, a loaded recommendation, no books, or an error code and message.
 */
package app.book.store

import app.book.model.StoreRecommend

internal sealed class PageState2 {
    object Idle : PageState2()
    data class Success(val item: StoreRecommend) : PageState2()
    object Empty : PageState2()
    data class Error(val code: Int, val message: String) : PageState2()
}
