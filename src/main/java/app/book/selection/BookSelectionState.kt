/*
 * The states a selection screen can show: idle before any load, loaded topics, no topics, or an
 * error code and message.
 */
package app.book.selection

import app.book.model.BookTopic

sealed class BookSelectionState {
    object Idle : BookSelectionState()
    data class Success(val item: List<BookTopic>) : BookSelectionState()
    object Empty : BookSelectionState()
    data class Error(val code: Int, val message: String) : BookSelectionState()
}
