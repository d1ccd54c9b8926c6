/*
 * Pairs a list of batch subscribe items with a separately stored total count.
 */
package app.book.model

data class BatchSubscribeCount(
    val data: List<BatchSubscribeItem>,
    val total: Int,
)
