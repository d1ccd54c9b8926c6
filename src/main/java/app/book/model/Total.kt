/*
 * Immutable pair of a relation String and an Int value.
 */
package app.book.model

data class Total(
    val relation: String,
    val value: Int
)
