/*
 * Immutable pair of an image string and a link url.
 */
package app.book.model

data class LinkTop(
    val image: String,
    val url: String
)
