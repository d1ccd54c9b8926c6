/*
 * States of a paged FuelLogItem load emitted by PagePresenter, with code and message on failure.
 */
package app.result.page

import app.book.model.FuelLogItem
import app.book.model.Pagination

sealed class PageState2 {
    object Empty : PageState2()
    object Loading : PageState2()
    data class Success(val item: Pagination<FuelLogItem>) : PageState2()
    data class Error(val code: Int, val message: String) : PageState2()
}
