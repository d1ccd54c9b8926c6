/*
 * Immutable reward record with costs, the linked book's id and name, and an optional cover.
 */
package app.book.model

data class RewardDetail(
    val id: Int,
    val costTime: Int,
    val costCoin: Int,
    val costPremium: Int,
    val bookId: Int,
    val bookName: String,
    val prizeDesc: String,
    val cover: Image?
)
