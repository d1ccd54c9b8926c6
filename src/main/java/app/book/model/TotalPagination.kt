/*
 * Covariant page wrapper: a TotalPagination<Book> can be used where TotalPagination<Any> is
 * expected.
 */
package app.book.model

data class TotalPagination<out T>(
    val data: List<T>,
    val total: Total,
    val next: Int?,
    val nextToken: String?,
)
