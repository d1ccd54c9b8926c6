/*
 * Immutable value describing a batch chapter range, its count, prices, discount and display text.
 */
package app.book.model

data class BatchSubscribeInfo(
    val startChapterTitle: String,
    val endChapterTitle: String,
    val count: Int,
    val price: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val discount: Float,
    val discountText: String,
)
