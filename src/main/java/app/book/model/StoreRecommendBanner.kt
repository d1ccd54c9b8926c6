/*
 * Immutable value for a store banner, with every field held as a String.
 */
package app.book.model

data class StoreRecommendBanner(
    val id: String,
    val dataType: String,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition: String,
)
