/*
 * Generic page of items with a total, plus a nullable next number and next token.
 */
package app.book.model

data class Pagination <T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val nextToken: String?,
    ) {
}
