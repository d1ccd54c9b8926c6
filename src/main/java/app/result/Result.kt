/*
 * Load states: loading, empty, a book topic list, or a coded error.
 */
package app.result

import app.book.model.BookTopicList

sealed class Result {
    object Loading : Result()
    data class Success(val item: BookTopicList) : Result()
    object Empty : Result()
    data class Error(val code: Int, val message: String) : Result()
}
