/*
 * Immutable value pairing a chapter count with an integer discount and its description.
 */
package app.book.model

data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String,
)
