/*
 * Immutable pair of an appLink string and a tagName string.
 */
package app.book.model

data class TopTag (
    val appLink: String,
    val tagName: String
)
