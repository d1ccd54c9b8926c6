/*
 * Immutable value holding a banner's link, title and image address.
 */
package app.book.model

data class DialogRecommendBanner(
    val url: String,
    val title: String,
    val imageUrl: String,
)
