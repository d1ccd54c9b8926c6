/*
 * Immutable banner link holding a target url, an image and a float image.
 */
package app.book.model

data class LinkBanner(
    val url: String,
    val image: String,
    val floatImage: String
)
