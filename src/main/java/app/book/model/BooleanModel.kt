/*
 * Wraps a single boolean result in an immutable data class.
 */
package app.book.model

data class BooleanModel(
    val result: Boolean
)
